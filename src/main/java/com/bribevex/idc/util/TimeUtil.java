package com.bribevex.idc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeUtil {
    /** The time written in text, in milliseconds; 0 when text does not match pattern. */
    public static long getTime(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
