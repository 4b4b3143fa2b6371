/*
 * Small helpers: a 14-digit local timestamp and a short toast.
 */
package com.bribevex.android.jwlandroidlib.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * 当前时间 yyyyMMddHHmmss（14 位）
     */
    public static String getCurrentDateString() {
        // Locale.US keeps the digits ASCII whatever the device language. A new SimpleDateFormat
        // per call means no formatter is shared between threads.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
