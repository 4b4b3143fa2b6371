/*
 * Result callback in two halves: onSuccess receives an SSID string and onFail receives a message.
 */
package com.bribevex.android.jwlandroidlib.BroacastReceiver;

/**
 * 热点连接结果回调
 */
public interface BroadCastCallBack {

    void onSuccess(String ssid);

    void onFail(String msg);
}
