/*
 * Adds no members of its own and extends BaseBean as a raw type, with no type argument.
 */
package com.bribevex.idc.bean;

public class BindDeviceBean extends BaseBean {
}
