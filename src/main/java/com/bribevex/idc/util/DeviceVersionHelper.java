/*
 * Declares a public class with no fields or methods of its own.
 */
package com.bribevex.idc.util;

public class DeviceVersionHelper {
}
