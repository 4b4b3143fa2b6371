// Stand-in for an IP camera in smart-link mode: takes the Wi-Fi data the IoTManagerNative stand-in sends and comes online on that router, where a camera search (idc.camera.ids) finds it.
package standin;

import mediatek.android.IoTManager.IoTManagerNative;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The same datagram repeats while the app sends; one camera comes online per SSID and password. */
public class SmartLinkPeer {

    private final DatagramSocket socket;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> online = new LinkedHashMap<>();
    private String nextId;

    public SmartLinkPeer(String host) throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(host), IoTManagerNative.PEER_PORT));
        Thread t = new Thread(this::serve, "standin-smartlink");
        t.setDaemon(true);
        t.start();
        CloudServer.print("smart-link camera peer listening on " + host + ":" + IoTManagerNative.PEER_PORT);
    }

    /** The id the next camera to come online has (by default a random one). */
    public synchronized void setCameraId(String cameraId) {
        nextId = cameraId;
    }

    /** Ids of the cameras that have joined a router, oldest first. */
    public synchronized List<String> cameras() {
        return new ArrayList<>(online.keySet());
    }

    /** The SSID the camera joined, or null. */
    public synchronized String ssid(String cameraId) {
        return online.get(cameraId);
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buf = new byte[512];
        String last = null;
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                String data = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (data.equals(last)) continue;
                last = data;
                String ssid = data.split("\0", -1)[0];
                synchronized (this) {
                    String id = nextId != null ? nextId : "VSTC" + (100000 + random.nextInt(900000)) + "ABCDE";
                    nextId = null;
                    online.put(id, ssid);
                    String ids = System.getProperty("idc.camera.ids", "");
                    System.setProperty("idc.camera.ids", ids.isEmpty() ? id : ids + "," + id);
                    CloudServer.print("camera " + id + " joins " + ssid);
                }
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }
}
