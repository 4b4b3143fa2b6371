/*
 * Throttles repeated actions against one shared timestamp of the last accepted call: isFastClick
 * rejects calls within 1000 ms and isFastReturn within 2000 ms. Both methods are synchronized on
 * the class, and the timestamp starts at 0, so the first call to either is accepted.
 */
package com.bribevex.idc.util;

public class ClickControl {
    private static long lastClickTime;
    private static final int INTERVAL_TIME = 1000;
    private static final int INTERVAL_TIME2 = 2000;

    /**
     * 快速点击过滤
     *
     * @return
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long diff = time - lastClickTime;
        if (diff < INTERVAL_TIME) {
            return true;
        } else {
            // Only accepted calls move the timestamp, so rejected taps never extend the window.
            // Because both methods share it, an isFastClick accepted at t=0 makes isFastReturn at
            // t=1500 return true.
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 两秒内重复操作过滤
     *
     * @return
     */
    public synchronized static boolean isFastReturn() {
        long time = System.currentTimeMillis();
        long diff = time - lastClickTime;
        if (diff < INTERVAL_TIME2) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
