// Stand-in for a lock in smart-config mode: takes what the Esptouch stand-in sends, joins the router and reports to the cloud stand-in with the app's random key.
package standin;

import com.espressif.iot.esptouch.EsptouchTask;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SmartConfigUI's password field is the router password, then the server IP as 12 digits, then
 * the 16-character random key it also gave bindDeviceBySmartConfig.
 */
public class EsptouchPeer {

    private final CloudServer cloud;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();

    public EsptouchPeer(CloudServer cloud, String host) throws IOException {
        this.cloud = cloud;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(host), EsptouchTask.PEER_PORT));
        Thread t = new Thread(this::serve, "standin-esptouch");
        t.setDaemon(true);
        t.start();
        CloudServer.print("esptouch peer listening on " + host + ":" + EsptouchTask.PEER_PORT);
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                String ssid = new String(field(in), StandardCharsets.UTF_8);
                field(in);
                String password = new String(field(in), StandardCharsets.UTF_8);
                if (password.length() < 28) {
                    CloudServer.print("esptouch peer: no key in the password field");
                    continue;
                }
                String key = password.substring(password.length() - 16);
                String server = password.substring(password.length() - 28, password.length() - 16);
                byte[] mac = new byte[6];
                // The reply carries a random MAC and the loopback address, where a real ESP-Touch
                // device reports its own station MAC and the IP address it got from the router.
                random.nextBytes(mac);
                StringBuilder serial = new StringBuilder();
                for (int i = 0; i < 8; i++) serial.append(String.format("%02X", i < 6 ? mac[i] & 0xff : random.nextInt(256)));
                CloudServer.print("lock " + serial + " joins " + ssid + ", server " + server + ", key " + key);
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                out.write(mac);
                out.write(InetAddress.getByName(CloudServer.LOOPBACK).getAddress());
                out.flush();
                // Every lock reports the fixed version "JWL-1.0.0", and the second field read
                // above is ignored.
                cloud.addLock(serial.toString(), "JWL-1.0.0", key, ssid);
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    private static byte[] field(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }
}
