/*
 * Callback that CountDownTimeUtils calls on the main thread when its countdown reaches zero.
 */
package com.bribevex.idc.util;

public interface CountDownCallBack {
    void timeOver();
}
