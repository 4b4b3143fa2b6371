/*
 * Two string helpers: right-padding with spaces and a loose e-mail format check.
 */
package com.bribevex.android.jwlandroidlib.utils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 右侧补空格到 length 位
     */
    public static String stringAddEmpty(String str, int length) {
        StringBuilder builder = new StringBuilder(str);
        // Strings already at or over the target length come back unchanged, never cut.
        while (builder.length() < length) {
            builder.append(' ');
        }
        return builder.toString();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }
}
