// Stand-in for the vendor's call server: the TCP long connection on port 9001 (JWLLogin, JWLIncall, JWLRingOff, JWLIdle, JWLopenLock), loopback only.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each app logs in with "JWLLogin" + length + "  " + "userId,token"; a token the cloud stand-in
 * does not hold for that user now gets "JWLLoginRes" 401 and is not rung. ring/alarm make the call in
 * the cloud stand-in (so that getIncall describes it) and push "JWLIncall" + 2-digit length + "  "
 * + incallId + "," + lock name to the logged-in users of that lock; the app answers "JWLIncallRes".
 */
public class CallServer {

    public static final int PORT = 9001;

    private final ServerSocket server;
    private final CloudServer cloud;
    private final Map<Socket, String> users = new ConcurrentHashMap<>();
    private final Map<String, String> calls = new ConcurrentHashMap<>();

    /** Listens on host:9001 (a loopback address). */
    public CallServer(CloudServer cloud, String host) throws IOException {
        this.cloud = cloud;
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getByName(host), PORT));
        Thread t = new Thread(this::accept, "CallServer");
        t.setDaemon(true);
        t.start();
        CloudServer.print("call server listening on " + host + ":" + PORT);
    }

    /** The lock's doorbell rings: returns the incallId. */
    public String ring(String deviceId) {
        return call(deviceId, 0);
    }

    /** The lock raises its alarm: returns the incallId. */
    public String alarm(String deviceId) {
        return call(deviceId, 1);
    }

    private String call(String deviceId, int incallType) {
        String incallId = cloud.addIncall(deviceId, incallType);
        calls.put(incallId, deviceId);
        CloudServer.Lock lock = cloud.lock(deviceId);
        sendLock(deviceId, frame("JWLIncall", incallId) + "," + (lock == null ? deviceId : lock.deviceName));
        return incallId;
    }

    /** The call was answered elsewhere or has ended: its lock's users are told. */
    public void ringOff(String incallId) {
        sendLock(calls.get(incallId), frame("JWLRingOff", incallId));
    }

    private void sendLock(String deviceId, String message) {
        for (Map.Entry<Socket, String> e : users.entrySet()) {
            if (cloud.onLock(deviceId, e.getValue())) send(e.getKey(), message);
        }
    }

    /** The lock's door was opened from the network: its users are told. */
    public void openLock(String deviceId) {
        sendLock(deviceId, "JWLopenLock");
    }

    /** Asks each app whether it is still there; it answers "JWLIdle". */
    public void idle() {
        sendAll("JWLIdle");
    }

    /** The user ids logged in now. */
    public List<String> loggedIn() {
        return new ArrayList<>(users.values());
    }

    /** name padded to 16, the body's length in 2 digits, two spaces, the body. */
    static String frame(String name, String body) {
        StringBuilder sb = new StringBuilder(name);
        while (sb.length() < 16) sb.append(' ');
        return sb.append(String.format("%02d", body.length())).append("  ").append(body).toString();
    }

    private void sendAll(String message) {
        for (Socket s : users.keySet()) send(s, message);
    }

    /** One message a read: the app parses each read as one message, so they go 100 ms apart. */
    private void send(Socket s, String message) {
        CloudServer.print("call -> " + users.get(s) + " " + message);
        synchronized (s) {
            try {
                OutputStream out = s.getOutputStream();
                out.write(message.getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(100);
            } catch (IOException | InterruptedException e) {
                users.remove(s);
            }
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "CallServer-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        byte[] buffer = new byte[1024];
        try (InputStream in = s.getInputStream()) {
            int len;
            while ((len = in.read(buffer)) > 0) {
                String msg = new String(buffer, 0, len, StandardCharsets.UTF_8);
                CloudServer.print("call <- " + msg);
                if (msg.startsWith("JWLLogin")) {
                    int at = msg.indexOf("  ", 16);
                    String idToken = at < 0 ? "" : msg.substring(at + 2);
                    String[] pair = idToken.split(",", 2);
                    boolean known = pair.length == 2 && cloud.hasToken(pair[0], pair[1]);
                    send(s, frame("JWLLoginRes", known ? "200" : "401"));
                    if (known) users.put(s, pair[0]);
                }
            }
        } catch (IOException e) {
            // the app went away
        } finally {
            users.remove(s);
        }
    }
}
