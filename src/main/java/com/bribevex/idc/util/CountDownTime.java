/*
 * Disables a TextView and counts down seconds on it, then restores its text from a string resource
 * and re-enables it. start() posts the first tick one second later. Each tick either shows the
 * count and reposts itself, or at zero restores the view.
 */
package com.bribevex.idc.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 按钮倒计时，结束后恢复文字并可点击
 */
public class CountDownTime {
    private int countTime = 0;
    private TextView timeTv;
    private Handler timeHandler;
    private int resouce;

    public CountDownTime(TextView mTextView, int resouce) {
        this.timeTv = mTextView;
        this.resouce = resouce;
    }

    void initHandler() {
        if (timeHandler == null) {
            // The no-argument Handler binds to the looper of the thread that first calls start(),
            // so that thread needs a Looper. With start(3) the view shows 3, 2 and 1 at one-second
            // steps and is restored about four seconds after the call.
            timeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (countTime <= 0) {
                        timeTv.setText(timeTv.getResources().getString(resouce));
                        timeTv.setEnabled(true);
                        removeMessages(1);
                    }

                    if (countTime > 0) {
                        timeTv.setText("( "+countTime + " ) S ");
                        countTime--;
                        sendMessageDelayed(obtainMessage(1), 1000);
                    }
                }
            };
        }
    }

    public void start(int countTime) {
        this.countTime = countTime;
        timeTv.setEnabled(false);
        initHandler();
        Message message = timeHandler.obtainMessage(1);
        timeHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Cancels pending ticks and drops the view reference; a view closed mid-count keeps its
     * disabled countdown text.
     */
    public void close() {
        if (timeHandler != null) {
            timeHandler.removeMessages(1);
        }
        timeHandler = null;
        timeTv = null;

    }
}
