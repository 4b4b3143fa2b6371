/*
 * Writes info-level log lines, tagged with the caller object's simple class name, after stripping
 * carriage returns, while logBoo is true.
 */
package com.bribevex.android.jwlandroidlib.use;

import android.util.Log;

/**
 * 这个类是打印log的助手类
 */
public class LogHelper {

    private static boolean logBoo = true;

    /**
     * 打印
     *
     * @param obj
     * @param log
     */
    public static void print(Object obj, String log) {
        String mesbody = log.replaceAll("\r", "");
        if (logBoo) {
            Log.i(obj.getClass().getSimpleName(), "LOG..........." + mesbody);
        }
    }

}
