// Stand-in for Espressif's Esptouch SDK: BSSID text to bytes.
package com.espressif.iot.esptouch.util;

public class EspNetUtil {

    /** "aa:bb:cc:dd:ee:ff" to 6 bytes; anything else gives 6 zero bytes. */
    public static byte[] parseBssid2bytes(String bssid) {
        byte[] out = new byte[6];
        String[] parts = bssid == null ? new String[0] : bssid.split(":");
        if (parts.length != 6) return out;
        try {
            for (int i = 0; i < 6; i++) out[i] = (byte) Integer.parseInt(parts[i], 16);
        } catch (NumberFormatException e) {
            return new byte[6];
        }
        return out;
    }
}
