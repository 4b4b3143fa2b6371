package com.bribevex.idc.util;

import android.net.wifi.WifiInfo;

import java.nio.charset.StandardCharsets;

public class EspUtils {
    /**
     * The SSID as the access point sends it: the raw octets where the system gives them (hidden
     * WifiInfo.getWifiSsid().getOctets()), else the UTF-8 bytes of the name without its quotes.
     */
    public static byte[] getOriginalSsidBytes(WifiInfo info) {
        try {
            Object wifiSsid = WifiInfo.class.getMethod("getWifiSsid").invoke(info);
            Object octets = wifiSsid.getClass().getMethod("getOctets").invoke(wifiSsid);
            if (octets instanceof byte[]) {
                return (byte[]) octets;
            }
        } catch (Exception e) {
            // not available on this system
        }
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid.getBytes(StandardCharsets.UTF_8);
    }
}
