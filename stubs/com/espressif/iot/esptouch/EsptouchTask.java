// Stand-in for Espressif's Esptouch SDK: hands the SSID, BSSID and password to the device peer at the setting idc.esptouch.host instead of encoding them in UDP packet lengths.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Frames to the peer: for each of ssid, bssid and password a 4-byte length and the bytes. Each
 * device that takes them answers its 6-byte BSSID and 4-byte IP address.
 */
public class EsptouchTask implements IEsptouchTask {

    public static final int PEER_PORT = 18266;
    private static final int TIMEOUT_MS = 60000;

    private final byte[] ssid, bssid, password;
    private IEsptouchListener listener;
    private volatile boolean interrupted;
    private volatile Socket socket;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        ssid = apSsid;
        bssid = apBssid;
        password = apPassword;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
        // the peer is reached directly, broadcast or multicast alike
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        String host = System.getProperty("idc.esptouch.host", "127.0.0.1");
        try (Socket s = new Socket()) {
            socket = s;
            s.connect(new InetSocketAddress(host, PEER_PORT), 5000);
            s.setSoTimeout(TIMEOUT_MS);
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            for (byte[] field : new byte[][]{ssid, bssid, password}) {
                out.writeInt(field.length);
                out.write(field);
            }
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (!interrupted && (expectTaskResultCount <= 0 || results.size() < expectTaskResultCount)) {
                byte[] mac = new byte[6];
                byte[] ip = new byte[4];
                in.readFully(mac);
                in.readFully(ip);
                Result r = new Result(true, mac, InetAddress.getByAddress(ip), false);
                results.add(r);
                if (listener != null) listener.onEsptouchResultAdded(r);
            }
        } catch (SocketTimeoutException | java.io.EOFException e) {
            // the time is up, or the peer has no more devices
        } catch (IOException e) {
            if (!interrupted) e.printStackTrace();
        }
        if (results.isEmpty()) results.add(new Result(false, new byte[6], null, interrupted));
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    static class Result implements IEsptouchResult {
        final boolean suc, cancelled;
        final byte[] bssid;
        final InetAddress address;

        Result(boolean suc, byte[] bssid, InetAddress address, boolean cancelled) {
            this.suc = suc;
            this.bssid = bssid;
            this.address = address;
            this.cancelled = cancelled;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (byte b : bssid) sb.append(String.format("%02x", b & 0xff));
            return "[suc:" + suc + ",bssid:" + sb + ",address:" + address + ",cancelled:" + cancelled + "]";
        }
    }
}
