package com.bribevex.idc.util;

import android.net.wifi.WifiInfo;

import java.nio.charset.Charset;

/**
 * Wi-Fi helpers for the smart-config (Esptouch) setup.
 */
public class EspUtils {

    /**
     * The SSID's own bytes, without the quotes Android puts around a UTF-8 name.
     */
    public static byte[] getOriginalSsidBytes(WifiInfo info) {
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid.getBytes(Charset.forName("UTF-8"));
    }
}
