/*
 * Runs a countdown on the main looper in two-second steps and calls a CountDownCallBack at zero,
 * optionally writing the remaining count into a TextView. getInstance() hands out a shared
 * instance and installs the latest callback. start() posts the first tick, and close() cancels
 * ticks and clears the shared instance so the next getInstance() builds a new one.
 */
package com.bribevex.idc.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * 一个延时器
 */
public class CountDownTimeUtils {
    private int countTime = 0;
    private static CountDownTimeUtils utils;
    private Handler timeHandler;
    private TextView tv;
    private CountDownCallBack callback;


    public CountDownTimeUtils(CountDownCallBack back) {
        this.callback = back;

    }

    /**
     * Creates the static instance on first use; the callback passed on the latest call always
     * replaces the earlier one.
     */
    public static CountDownTimeUtils getInstance(CountDownCallBack back) {
        if (utils == null) {
            utils = new CountDownTimeUtils(back);
        }
        utils.setCallBack(back);
        return utils;
    }


    public void setTextView(TextView tv) {
        this.tv = tv;
    }

    public void setCallBack(CountDownCallBack callback) {
        this.callback = callback;
    }

    void initHandler() {
        if (timeHandler == null) {
            // Bound to the main looper so start() can be called from a worker thread while the
            // TextView is still updated on the UI thread. With start(2), the count drops to 1 at 2
            // s, shows "(0) S" at 4 s, and timeOver() runs at 6 s, so timeOver() comes 2·(n+1)
            // seconds after start(n).
            timeHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LogHelper.print("", "timeHandler------" + countTime);
                    if (countTime <= 0) {
                        removeMessages(1);
                        callback.timeOver();

                    }

                    if (countTime > 0) {
                        countTime--;
                        Message message = obtainMessage(1);
                        if (tv != null) {
                            tv.setText("(" + countTime + ") S");
                        }
                        sendMessageDelayed(message, 2000);
                    }
                }
            };
        }
    }

    /**
     * 子线程里面开启这个延时器
     *
     * @param time
     */
    public void start(int time) {
        this.countTime = time;
        initHandler();
        Message message = timeHandler.obtainMessage(1);
        timeHandler.sendMessageDelayed(message, 2000);
    }

    public void close() {
        if (timeHandler != null) {
            timeHandler.removeMessages(1);
        }
        // After close() the callback is null, so this object needs setCallBack() before another
        // start(); getInstance() returns a fresh instance instead.
        utils = null;
        timeHandler = null;
        callback = null;

    }
}
