/*
 * Wraps WifiManager for scanning, joining networks and building fixed-length setup frames. The
 * application Context backs WifiManager and the permission checks, while the caller's Context owns
 * the broadcast receiver, so callbacks stop once that Activity finishes or is destroyed.
 * setOnWifiOperateListener installs one receiver for Wi-Fi on/off and scan-done broadcasts. After
 * startScan, fresh results are ready when onWifiScanComplete fires, and getList, getWifiNames,
 * connectRedpine and getMacLastStr read them. pack is static and also used by WifiTcpSocket, so
 * both setup frames share the same zero-padded layout.
 */
package com.bribevex.android.jwlandroidlib.wifi;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * WiFi 扫描、连接和配网信息封包
 */
public class WifiUtils {

    /**
     * Application context, which outlives the caller, so WifiManager and the permission checks
     * stay valid after an Activity ends.
     */
    private Context context;
    /** 调用方的 Context，接收器注册在它上面，界面关闭后不再回调 */
    private Context owner;
    private WifiManager wifiManager;
    private OnWifiOperateListener listener;
    private BroadcastReceiver receiver;

    public interface OnWifiOperateListener {
        void onWifiEnable(boolean enable);

        void onWifiScanComplete();
    }

    public WifiUtils(Context context) {
        this.owner = context;
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 监听 WiFi 开关和扫描结果；注册时没有粘性广播就按当前状态回调一次
     */
    public void setOnWifiOperateListener(OnWifiOperateListener listener) {
        // Always replaces the listener, but the receiver is built only once; later calls just
        // change which listener the running receiver reports to.
        this.listener = listener;
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters from owner, the Context it was registered on. Clearing receiver
                // stops the destroy callback from unregistering it a second time, which would
                // throw.
                if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
                    owner.unregisterReceiver(this);
                    receiver = null;
                    return;
                }
                // Reads the current field rather than the argument, so a listener set later takes
                // effect.
                if (WifiUtils.this.listener == null) {
                    return;
                }
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    // A missing extra defaults to UNKNOWN, which reports false, as ENABLING and
                    // DISABLED do; only ENABLED gives true.
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    WifiUtils.this.listener.onWifiEnable(state == WifiManager.WIFI_STATE_ENABLED);
                } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                    WifiUtils.this.listener.onWifiScanComplete();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // A non-null return is the sticky Wi-Fi state intent, which the receiver also gets, so
        // only the null case needs the direct call.
        if (owner.registerReceiver(receiver, filter) == null) {
            listener.onWifiEnable(isOpenWifi());
        }
        if (owner instanceof Activity) {
            final Activity activity = (Activity) owner;
            // Application-level callbacks fire for every Activity of the app, hence the identity
            // check in onActivityDestroyed.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a != activity) {
                        return;
                    }
                    // Removes this callback first so it does not linger for later activities.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    if (receiver != null) {
                        activity.unregisterReceiver(receiver);
                        receiver = null;
                    }
                }
            });
        }
    }

    public void startScan() {
        wifiManager.startScan();
    }

    public List<ScanResult> getList() {
        List<ScanResult> results = wifiManager.getScanResults();
        // Never returns null, so callers can loop over the result without a check.
        return results == null ? new ArrayList<ScanResult>() : results;
    }

    /**
     * 扫描到的 WiFi 名称（去重，去掉空名）
     */
    public String[] getWifiNames() {
        List<String> names = new ArrayList<>();
        for (ScanResult result : getList()) {
            // contains keeps first-seen order, e.g. scanned SSIDs A, empty, A, B give {A, B}.
            if (result.SSID != null && !result.SSID.isEmpty() && !names.contains(result.SSID)) {
                names.add(result.SSID);
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    public boolean isOpenWifi() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * 读取 WiFi 名称需要定位权限
     */
    public boolean isLocalPermision() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 连接指定 WiFi，密码为空时按开放网络连接
     */
    public void connectLocalWifi(String ssid, String pwd) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes a plain-text SSID and key wrapped in double quotes.
        config.SSID = "\"" + ssid + "\"";
        if (pwd == null || pwd.isEmpty()) {
            // Open network: no key management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
        }
        int netId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when the system rejects the config, and then nothing is enabled.
        if (netId != -1) {
            // true asks the system to disable other networks so that this one is chosen.
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();
        }
    }

    /**
     * 连接扫描到的第一个门锁热点（名称含 REDPINE 或 JWL_）
     */
    public void connectRedpine() {
        for (ScanResult result : getList()) {
            // Picks the first match in scan order and connects with an empty password, that is, as
            // an open network.
            if (result.SSID != null && (result.SSID.contains("REDPINE") || result.SSID.contains("JWL_"))) {
                connectLocalWifi(result.SSID, "");
                return;
            }
        }
        // With no matching hotspot only a new scan starts, so the caller must call again after
        // onWifiScanComplete.
        startScan();
    }

    /**
     * 该 WiFi 的 BSSID 后 3 字节（十六进制，无冒号），没扫描到返回 ""
     */
    public String getMacLastStr(String ssid) {
        for (ScanResult result : getList()) {
            // A null ssid argument throws; a null SSID in a result just fails equals.
            if (ssid.equals(result.SSID) && result.BSSID != null) {
                String mac = result.BSSID.replace(":", "");
                // E.g. BSSID aa:bb:cc:dd:ee:ff becomes aabbccddeeff, and its last six characters,
                // ddeeff, are returned.
                return mac.length() >= 6 ? mac.substring(mac.length() - 6) : mac;
            }
        }
        return "";
    }

    /**
     * REDPINE 热点配网信息：ssid(32) + 密码(64) + 登录账号(64) + 服务器 IP(4)，不足补 0
     */
    public byte[] sendWifiInfoMessage(String pwd, String ssid, String login, byte[] ip) {
        // The arguments arrive as pwd, ssid but are packed ssid first; with a 4-byte ip the frame
        // is 164 bytes.
        return pack(new String[]{ssid, pwd, login}, new int[]{32, 64, 64}, ip);
    }

    /**
     * 把字符串按定长字段（UTF-8，截断或补 0）依次写入，再接上 tail
     */
    public static byte[] pack(String[] values, int[] sizes, byte[] tail) {
        // Total length is the sum of the field sizes plus the tail, e.g. 32 + 64 + 64 + 4 = 164.
        int length = tail.length;
        for (int size : sizes) {
            length += size;
        }
        byte[] bytes = new byte[length];
        int pos = 0;
        for (int i = 0; i < values.length; i++) {
            // A null value becomes an empty field, left all zero.
            byte[] value = values[i] == null ? new byte[0] : values[i].getBytes(Charset.forName("UTF-8"));
            // New Java arrays are zero-filled, so short values need no explicit padding. Long
            // values are cut by bytes, e.g. a 40-byte SSID keeps only its first 32 bytes. values
            // must not outnumber sizes.
            System.arraycopy(value, 0, bytes, pos, Math.min(value.length, sizes[i]));
            // Advances by the full field size, not by the value length, so each field starts at a
            // fixed offset.
            pos += sizes[i];
        }
        System.arraycopy(tail, 0, bytes, pos, tail.length);
        return bytes;
    }
}
