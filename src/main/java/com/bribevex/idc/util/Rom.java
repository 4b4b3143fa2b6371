/*
 * Identifies the phone maker by comparing Build.MANUFACTURER, ignoring case, with fixed names;
 * isEmui accepts two of them.
 */
package com.bribevex.idc.util;

import android.os.Build;

/**
 * The phone maker's system, from Build.MANUFACTURER: it picks the push service.
 */
public class Rom {
    public static String getName() {
        // Never returns null, so the is* checks can call equalsIgnoreCase on the result directly.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static boolean isEmui() {
        return getName().equalsIgnoreCase("HUAWEI") || getName().equalsIgnoreCase("HONOR");
    }

    public static boolean isMiui() {
        return getName().equalsIgnoreCase("Xiaomi");
    }

    public static boolean isOppo() {
        return getName().equalsIgnoreCase("OPPO");
    }

    public static boolean isVivo() {
        return getName().equalsIgnoreCase("vivo");
    }
}
