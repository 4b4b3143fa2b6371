package com.bribevex.idc.util;

/**
 * The app's log calls go through the library's helper: print(tag, msg).
 */
public class LogHelper extends com.bribevex.android.jwlandroidlib.use.LogHelper {
}
