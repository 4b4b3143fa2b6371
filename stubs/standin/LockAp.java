// Stand-in for the lock's own hotspot side (TCP 14320): takes the router's Wi-Fi data, answers its serial and version, then reports to the cloud stand-in.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The app's WifiTcpSocket sends ssid(32) + password(64) + random(4) + server ip(4), and the lock
 * answers 56 bytes: a 16-byte serial and a 40-byte version, NUL padded. The REDPINE form,
 * ssid(32) + password(64) + login(64) + ip(4), gets no answer; that lock reports its user's login.
 * Either way the lock then "joins the router" and reports to the cloud.
 */
public class LockAp {

    public static final int PORT = 14320;
    static final int WIFI_DATA = 32 + 64 + 4 + 4;
    static final int REDPINE_DATA = 32 + 64 + 64 + 4;

    private final CloudServer cloud;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    private String nextSerial;

    public LockAp(CloudServer cloud, String host) throws IOException {
        this.cloud = cloud;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(host), PORT));
        Thread t = new Thread(this::serve, "standin-lock-ap");
        t.setDaemon(true);
        t.start();
        CloudServer.print("lock hotspot listening on " + host + ":" + PORT);
    }

    /** The serial the next provisioned lock answers with (by default a random one). */
    public synchronized void setSerial(String serial) {
        nextSerial = serial;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                byte[] data = read(s);
                String ssid = field(data, 0, 32);
                String serial;
                synchronized (this) {
                    serial = nextSerial != null ? nextSerial : hex(8);
                    nextSerial = null;
                }
                String version = "JWL-1.0.0";
                if (data.length == WIFI_DATA) {
                    String key = field(data, 96, 4);
                    byte[] reply = new byte[56];
                    byte[] sn = serial.getBytes(StandardCharsets.US_ASCII);
                    System.arraycopy(sn, 0, reply, 0, Math.min(16, sn.length));
                    byte[] v = version.getBytes(StandardCharsets.US_ASCII);
                    System.arraycopy(v, 0, reply, 16, v.length);
                    s.getOutputStream().write(reply);
                    s.getOutputStream().flush();
                    CloudServer.print("lock " + serial + " joins " + ssid + " with key " + key);
                    cloud.addLock(serial, version, key, ssid);
                } else if (data.length == REDPINE_DATA) {
                    String login = field(data, 96, 64);
                    CloudServer.print("lock " + serial + " joins " + ssid + " for " + login);
                    cloud.addLock(serial, version, null, ssid);
                    cloud.lockReports(serial, login);
                } else {
                    CloudServer.print("lock hotspot: unexpected " + data.length + " bytes");
                }
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    /** Reads until the longer form is complete or the sender pauses. */
    private static byte[] read(Socket s) throws IOException {
        s.setSoTimeout(500);
        InputStream in = s.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        try {
            for (int n; out.size() < REDPINE_DATA && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (SocketTimeoutException done) {
            // the short form has no more to come
        }
        return out.toByteArray();
    }

    private static String field(byte[] data, int from, int size) {
        byte[] f = Arrays.copyOfRange(data, from, Math.min(data.length, from + size));
        int end = 0;
        while (end < f.length && f[end] != 0) end++;
        return new String(f, 0, end, StandardCharsets.UTF_8);
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02X", random.nextInt(256)));
        return sb.toString();
    }
}
