/*
 * Reports to a registered callback whether the phone's current Wi‑Fi is a hotspot whose SSID
 * contains "REDPINE" or "JWL_". On each broadcast, onReceive reads the connection info through
 * getWifiInfo and the Wi‑Fi state from a cached ConnectivityManager. It calls onSuccess or onFail
 * only while that state is connected or connecting.
 */
package com.bribevex.android.jwlandroidlib.BroacastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.bribevex.android.jwlandroidlib.use.LogHelper;

public class MyBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = MyBroadcastReceiver.class.getSimpleName();
    ConnectivityManager connManager;
    /**
     * Must be set through setDataCallBack before a broadcast arrives in a connected or connecting
     * state, because onReceive calls it directly.
     */
    private BroadCastCallBack callBack;
    public void setDataCallBack(BroadCastCallBack callBack){
        this.callBack = callBack;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        // Fetched on the first broadcast and reused for every later one.
        if (connManager == null) {
            connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        // 获取当前连接的wifi信息
        WifiInfo wifiInfo = getWifiInfo(context);

        LogHelper.print(TAG, "TAG--当前连接WiFi----" + (wifiInfo != null ? wifiInfo.getSSID() : null));
        // WLAN
        NetworkInfo.State state = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        LogHelper.print(TAG, "TAG--当前连接WiFi----" + (wifiInfo != null ? wifiInfo.getSSID() : null));
        if (wifiInfo != null) {
            // In any other state, such as DISCONNECTED, neither callback fires and the broadcast
            // is only logged.
            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {// 已连接
                // A null BSSID goes to onFail even when the SSID matches.
                if (wifiInfo.getBSSID() != null
                        && (wifiInfo.getSSID().contains("REDPINE") || wifiInfo.getSSID().contains("JWL_"))) {
                    callBack.onSuccess(wifiInfo.getSSID());
                } else {
                    callBack.onFail("没有连接到热点");
                }
            }
        }
    }

    /**
     * Returns null only when the Wi‑Fi service is unavailable; otherwise it returns whatever
     * WifiManager reports.
     */
    public WifiInfo getWifiInfo(Context context) {
        WifiInfo wifiInfo = null;
        // 获取当前连接的wifi信息
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiInfo = wifiManager.getConnectionInfo();

        }
        return wifiInfo;
    }
}
