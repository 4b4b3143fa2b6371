/*
 * Lazily created singleton over JwlTcpSocket. Its one added job is to pack router details into a
 * single fixed-length frame and write it with the inherited writeDate.
 */
package com.bribevex.android.jwlandroidlib.tcp;

import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;

/**
 * 通过门锁热点配网的 TCP 连接（192.168.40.61:14320）
 * 门锁收到配网信息后回复 56 字节：前 16 字节设备 ID，后 40 字节版本号
 */
public class WifiTcpSocket extends JwlTcpSocket {

    private static WifiTcpSocket wifiTcpSocket;

    public static WifiTcpSocket getInstance() {
        if (wifiTcpSocket == null) {
            wifiTcpSocket = new WifiTcpSocket();
        }
        return wifiTcpSocket;
    }

    /**
     * 发送路由器信息：ssid(32) + 密码(64) + 随机数(4, ASCII) + 服务器 IP(4)，不足补 0
     */
    public void sendWifiData(String ssid, String pwd, String random, int[] ip) {
        byte[] ipBytes = new byte[4];
        // Takes the low 8 bits of each int, e.g. 192 becomes byte -64 (sent as 0xC0). Fewer than 4
        // entries leave zero bytes, and extra entries are ignored.
        for (int i = 0; i < ipBytes.length && i < ip.length; i++) {
            ipBytes[i] = (byte) ip[i];
        }
        // The fields total 32 + 64 + 4, plus 4 IP bytes, so every frame is 104 bytes.
        writeDate(WifiUtils.pack(new String[]{ssid, pwd, random}, new int[]{32, 64, 4}, ipBytes));
    }
}
