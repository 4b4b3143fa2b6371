// Stand-in for MediaTek's IoT smart connection (camera Wi-Fi setup): sends the SSID and password as UDP datagrams to the camera peer at the setting idc.smartlink.host instead of encoding them in broadcast packets.
package mediatek.android.IoTManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/** Each datagram holds ssid, password, target and auth mode, NUL separated, repeated every 500 ms until stopped. */
public class IoTManagerNative {

    public static final int PEER_PORT = 18267;

    private volatile Thread sender;

    public int InitSmartConnection() {
        return 0;
    }

    public int StartSmartConnection(String ssid, String password, String target, byte authMode) {
        StopSmartConnection();
        final byte[] data = (ssid + "\0" + password + "\0" + target + "\0" + authMode).getBytes(StandardCharsets.UTF_8);
        Thread t = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                InetAddress host = InetAddress.getByName(System.getProperty("idc.smartlink.host", "127.0.0.1"));
                while (sender == Thread.currentThread()) {
                    socket.send(new DatagramPacket(data, data.length, host, PEER_PORT));
                    Thread.sleep(500);
                }
            } catch (IOException | InterruptedException e) {
                // stopped
            }
        }, "smart-connection");
        t.setDaemon(true);
        sender = t;
        t.start();
        return 0;
    }

    public int StopSmartConnection() {
        Thread t = sender;
        sender = null;
        if (t != null) t.interrupt();
        return 0;
    }
}
