/*
 * Sends camera Wi-Fi credentials two ways: as sound played by VoicePlayer from the camera number
 * and password, and as a smart-connection broadcast through IoTManagerNative. The constructor
 * initialises the smart connection. start() plays the sound, scans the given access-point list to
 * choose an auth mode for the SSID, then starts the broadcast with that mode, and finish() stops
 * it. The chosen mode is kept in a field, so when no access point matches, the previous value is
 * reused.
 */
package com.bribevex.idc.util;

import android.net.wifi.ScanResult;

import java.util.List;

import mediatek.android.IoTManager.IoTManagerNative;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class ConfigCameraUtils {
    private String mAuthString;
    /**
     * Auth mode chosen by setSmartLink; it stays 0, the open value, until a matching access point
     * is found.
     */
    private byte mAuthMode;
    private VoicePlayer player = new VoicePlayer();
    /**
     * Numeric auth mode codes handed to StartSmartConnection; setSmartLink picks one of them from
     * a scan result's capabilities.
     */
    private byte AuthModeOpen = 0;
    private byte AuthModeShared = 1;
    private byte AuthModeAutoSwitch = 2;
    private byte AuthModeWPA = 3;
    private byte AuthModeWPAPSK = 4;
    private byte AuthModeWPANone = 5;
    private byte AuthModeWPA2 = 6;
    private byte AuthModeWPA2PSK = 7;
    private byte AuthModeWPA1WPA2 = 8;
    private byte AuthModeWPA1PSKWPA2PSK = 9;
    private IoTManagerNative IoTManager = new IoTManagerNative();

    /**
     * Initialises the native smart connection in the constructor, so it is set up before start()
     * calls StartSmartConnection.
     */
    public ConfigCameraUtils() {
        IoTManager.InitSmartConnection();
    }

    /**
     * @param mac    摄像机编号（十六进制）
     * @param psw    WIFI 密码
     * @param ssid   WIFI SSID
     * @param apList
     */
    public void start(String mac, String psw, String ssid, List<ScanResult> apList) {
        // The sound broadcast goes first and does not depend on the scan; it ends without playing
        // if the camera number yields no bytes or more than 6.
        sendSonic(mac, psw);

        // Must run before StartSmartConnection because it sets mAuthMode, which that call reads.
        setSmartLink(apList, ssid);

        // With an empty SSID only the sound broadcast is sent.
        if (!ssid.equals("")){
            IoTManager.StartSmartConnection(ssid, psw, "FF:FF:FF:FF:FF:FF", mAuthMode);
        }
    }


    /**
     * Finds an access point whose SSID equals ssid and maps its capabilities string to an auth
     * mode. A secured match returns at once, while an open match is recorded and the search goes
     * on in case another access point with the same name is secured. If nothing matches,
     * mAuthString and mAuthMode keep their previous values.
     */
    private void setSmartLink(List<ScanResult> mWifiAdmin, String ssid) {
        boolean WPA_PSK, WPA2_PSK, WPA_EAP, WPA2_EAP;
        int listSize = mWifiAdmin.size();
        for (int i = 0; i < listSize; i++) {
            ScanResult result = mWifiAdmin.get(i);
            if (result.SSID.equals(ssid)) {
                WPA_PSK = result.capabilities.contains("WPA-PSK");
                WPA2_PSK = result.capabilities.contains("WPA2-PSK");
                WPA_EAP = result.capabilities.contains("WPA-EAP");
                WPA2_EAP = result.capabilities.contains("WPA2-EAP");
                // WEP is checked first and sent as the open mode. The combined WPA/WPA2 cases come
                // before the single ones, so capabilities "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]"
                // give mode 9 rather than 7.
                if (result.capabilities.contains("WEP")) {
                    mAuthString = "OPEN-WEP";
                    mAuthMode = AuthModeOpen;
                } else if (WPA_PSK && WPA2_PSK) {
                    mAuthString = "WPA-PSK WPA2-PSK";
                    mAuthMode = AuthModeWPA1PSKWPA2PSK;
                } else if (WPA2_PSK) {
                    mAuthString = "WPA2-PSK";
                    mAuthMode = AuthModeWPA2PSK;
                } else if (WPA_PSK) {
                    mAuthString = "WPA-PSK";
                    mAuthMode = AuthModeWPAPSK;
                } else if (WPA_EAP && WPA2_EAP) {
                    mAuthString = "WPA-EAP WPA2-EAP";
                    mAuthMode = AuthModeWPA1WPA2;
                } else if (WPA2_EAP) {
                    mAuthString = "WPA2-EAP";
                    mAuthMode = AuthModeWPA2;
                } else if (WPA_EAP) {
                    mAuthString = "WPA-EAP";
                    mAuthMode = AuthModeWPA;
                } else {
                    // 开放网络：继续查找同名的其它热点
                    mAuthString = "OPEN";
                    mAuthMode = AuthModeOpen;
                    continue;
                }
                // Any secured match ends the search; only the open branch above skips this return.
                return;
            }
        }
    }

    /**
     * Converts the camera number from hex text to bytes and plays them, with the trimmed password,
     * as sound over a fixed frequency table. A non-hex character makes Byte.decode throw, which
     * leaves snByte null and ends the method.
     */
    private void sendSonic(String mac, String psw) {
        byte[] snByte = null;
        try {
            snByte= HexString2Bytes(mac);
            printHexString(snByte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (snByte == null || snByte.length > 6) {
            return;
        } else {
            byte[] uName = null;
            // Each branch copies snByte byte for byte, so uName holds the same 1 to 6 bytes; a
            // zero-length array matches no branch and leaves uName null.
            if (snByte.length == 2) {
                byte V1 = snByte[0];
                byte V2 = snByte[1];
                uName = new byte[]{V1, V2};
            } else if (snByte.length == 3) {
                byte V1 = snByte[0];
                byte V2 = snByte[1];
                byte V3 = snByte[2];

                uName = new byte[]{V1, V2, V3};
            } else if (snByte.length == 4) {
                byte V1 = snByte[0];
                byte V2 = snByte[1];
                byte V3 = snByte[2];
                byte V4 = snByte[3];

                uName = new byte[]{V1, V2, V3, V4};
            } else if (snByte.length == 5) {
                byte V1 = snByte[0];
                byte V2 = snByte[1];
                byte V3 = snByte[2];
                byte V4 = snByte[3];
                byte V5 = snByte[4];
                uName = new byte[]{V1, V2, V3, V4, V5};
            } else if (snByte.length == 6) {
                byte V1 = snByte[0];
                byte V2 = snByte[1];
                byte V3 = snByte[2];
                byte V4 = snByte[3];
                byte V5 = snByte[4];
                byte V6 = snByte[5];
                uName = new byte[]{V1, V2, V3, V4, V5, V6};
            } else if (snByte.length == 1) {
                byte V1 = snByte[0];
                uName = new byte[]{V1};
            }

/* 声波频率表：从6500开始，步长200，共19个 */
            int[] freqs = new int[19];
            // freqs[i] = 6500 + 200*i, so the table runs from 6500 up to freqs[18] = 10100.
            int liststart=6500;
            freqs[0] = liststart;
            for (int i = 0; i < 18; i++) {
                freqs[i + 1] = freqs[i] + 200;
            }
            player.setFreqs(freqs);
            // Only the sound path trims the password; StartSmartConnection in start() receives psw
            // unchanged.
            player.play(DataEncoder.encodeMacWiFi(uName,  psw.trim()), 3, 1000);
        }
    }


    /**
     * Combines two ASCII hex digits into one byte. Each character is parsed as "0x"+digit by
     * Byte.decode, the first is shifted into the high nibble, and the two are XORed, so '3','A'
     * gives 0x30 ^ 0x0A = 0x3A.
     */
    private static byte uniteBytes(byte src0, byte src1) {
        byte _b0 = Byte.decode("0x" + new String(new byte[]{src0})).byteValue();
        _b0 = (byte) (_b0 << 4);
        byte _b1 = Byte.decode("0x" + new String(new byte[]{src1})).byteValue();
        return (byte) (_b0 ^ _b1);
    }

    /**
     * Reads the string two characters at a time, so an odd trailing character is dropped: "ABC"
     * gives the single byte 0xAB, and an empty string gives an empty array.
     */
    private static byte[] HexString2Bytes(String src) {
        byte[] ret = new byte[src.length() / 2];
        byte[] tmp = src.getBytes();
        for (int i = 0; i < (src.length() / 2); i++) {
            ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);

        }
        return ret;
    }

    private static void printHexString(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
        }
        System.out.println("");

    }

    /**
     * Stops only the smart-connection broadcast; the sound player is not touched here.
     */
    public void finish() {
        if (IoTManager != null) {
            IoTManager.StopSmartConnection();
        }
    }

}
