// Starts the stand-ins of the vendor's cloud, the lock's provisioning sides and the camera's smart link on loopback, and points the app's settings at them.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.security.SecureRandom;

/**
 * One call, StandIns.start(), for tests and the start command: the cloud on a free port of
 * 127.0.0.1, the peers on their fixed ports. A peer whose port is taken on 127.0.0.1 (another run
 * on this machine) moves to another loopback address; the settings name the addresses in use.
 */
public class StandIns {

    private static StandIns running;

    public final CloudServer cloud;
    public final LockAp lockAp;
    public final EsptouchPeer esptouch;
    public final SmartLinkPeer smartLink;
    public final CallServer call;
    public final Relay relay;

    private StandIns() throws IOException {
        cloud = new CloudServer(0);
        System.setProperty("idc.http.host", CloudServer.LOOPBACK);
        System.setProperty("idc.http.port", String.valueOf(cloud.port()));
        LockAp ap = null;
        EsptouchPeer esp = null;
        SmartLinkPeer link = null;
        CallServer callServer = null;
        Relay relayServer = null;
        for (int i = 0; i < 20 && (ap == null || esp == null || link == null || callServer == null || relayServer == null); i++) {
            String host = i == 0 ? CloudServer.LOOPBACK : "127.0." + (1 + RANDOM.nextInt(254)) + "." + (1 + RANDOM.nextInt(254));
            try {
                if (ap == null) {
                    ap = new LockAp(cloud, host);
                    System.setProperty("idc.lock.host", host);
                }
                if (esp == null) {
                    esp = new EsptouchPeer(cloud, host);
                    System.setProperty("idc.esptouch.host", host);
                }
                if (link == null) {
                    link = new SmartLinkPeer(host);
                    System.setProperty("idc.smartlink.host", host);
                }
                if (callServer == null) {
                    callServer = new CallServer(cloud, host);
                    System.setProperty("idc.voip.host", host);
                }
                if (relayServer == null) {
                    relayServer = new Relay(cloud, host);
                    System.setProperty("idc.relay.host", host);
                }
            } catch (BindException taken) {
                CloudServer.print("a port on " + host + " is taken, trying another loopback address");
            }
        }
        lockAp = ap;
        esptouch = esp;
        smartLink = link;
        call = callServer;
        relay = relayServer;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Starts them once (later calls return the same ones) and sets the idc.* settings. */
    public static synchronized StandIns start() {
        if (running == null) {
            try {
                running = new StandIns();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }
}
