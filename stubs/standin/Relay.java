// Stand-in for the media relay and the lock behind it on UDP 7539: the call handshake, H.264 video, audio, and answers to setting command 108.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Packets are a 30-byte header ([3] 1 = command, 2 = audio; [4] codec; [14..29] the lock's serial)
 * and a body. Command bodies are AES/ECB/PKCS5 with the app's key: [0] 2 mapping (last byte 6 from
 * the app's command socket, 5 from its video socket), 103 ask video, 4 request media, 6
 * heartbeat, 108 setting ([47] type, [48..] value). Video goes to the video socket as fragments
 * (five big-endian ints: frame number, fragments, index, frame size, offset; then the data),
 * audio to the command socket as 530-byte packets. What the lock is told is kept per serial and
 * reported to the cloud stand-in, as the real lock reports to its server.
 */
public class Relay {

    public static final int PORT = 7539;
    static final byte[] KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);

    private final DatagramSocket socket;
    private final CloudServer cloud;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, LockState> locks = new ConcurrentHashMap<>();

    /** What the lock was told over the relay. */
    public static class LockState {
        public final List<String> commands = new ArrayList<>();
        public final Map<String, String> settings = new LinkedHashMap<>();
        public final List<String> passwords = new ArrayList<>();
        public final List<String> fingerprints = new ArrayList<>();
        public final List<String> cards = new ArrayList<>();
        public int unlocks;
        public int audioBytesHeard;
        String enrolFinger, enrolCard;
    }

    static class Session {
        final String clientId;
        SocketAddress rtcp, rtp;
        String serial = "", incallId;
        byte[] lastCommand;
        volatile long lastSeen = System.currentTimeMillis();
        volatile boolean streaming;

        Session(String clientId) {
            this.clientId = clientId;
        }
    }

    /** Listens on host:7539 (a loopback address); what the lock is told is reported to cloud. */
    public Relay(CloudServer cloud, String host) throws IOException {
        this.cloud = cloud;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), PORT));
        Thread t = new Thread(this::receive, "Relay");
        t.setDaemon(true);
        t.start();
        CloudServer.print("relay listening on " + host + ":" + PORT);
    }

    /** The lock with this serial (the app's dId), as the relay has seen it. */
    public LockState lock(String serial) {
        return locks.computeIfAbsent(serial, k -> new LockState());
    }

    private void receive() {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
                handle(Arrays.copyOf(p.getData(), p.getLength()), p.getSocketAddress());
            } catch (Exception e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void handle(byte[] packet, SocketAddress from) throws Exception {
        if (packet.length <= 30) return;
        String serial = new String(packet, 14, 16, StandardCharsets.US_ASCII).trim();
        byte[] body = Arrays.copyOfRange(packet, 30, packet.length);
        if (packet[3] == 2) {
            Session s = bySocket(from);
            if (s != null) lock(s.serial).audioBytesHeard += body.length;
            return;
        }
        if (packet[3] != 1) return;
        byte[] in = aes(Cipher.DECRYPT_MODE, body);
        Session seen = bySocket(from);
        if (seen != null) seen.lastSeen = System.currentTimeMillis();
        switch (in[0] & 0xff) {
            case 2: {
                String client = ascii(in, 16, 32);
                Session s = sessions.get(client);
                if (in[48] == 6) {
                    if (s != null && from.equals(s.rtcp)) return;
                    if (s != null) s.streaming = false;
                    s = new Session(client);
                    sessions.put(client, s);
                    s.rtcp = from;
                } else {
                    if (s == null || from.equals(s.rtp)) return;
                    s.rtp = from;
                }
                s.serial = serial;
                for (Session o : sessions.values()) {
                    // a socket that maps again belongs to the new call only
                    if (o != s && (from.equals(o.rtcp) || from.equals(o.rtp))) {
                        o.streaming = false;
                        sessions.remove(o.clientId);
                    }
                }
                send(from, reply(2, 0));
                break;
            }
            case 103: {
                Session s = bySocket(from);
                if (s == null) return;
                String[] parts = ascii(in, 16, in.length - 16).split("\0+");
                s.incallId = parts[parts.length - 1];
                send(from, reply(103, 0));
                break;
            }
            case 4: {
                Session s = bySocket(from);
                if (s == null) return;
                send(from, reply(4, 0));
                if (!s.streaming) stream(s);
                break;
            }
            case 108: {
                Session s = bySocket(from);
                if (s == null) return;
                int type = in[47] & 0xff;
                if (!Arrays.equals(in, s.lastCommand)) {
                    s.lastCommand = in;
                    apply(s, type, ascii(in, 48, in.length - 48).trim());
                }
                send(from, reply(108, type));
                break;
            }
            default:
                break;
        }
    }

    private Session bySocket(SocketAddress a) {
        for (Session s : sessions.values()) if (a.equals(s.rtcp) || a.equals(s.rtp)) return s;
        return null;
    }

    /** A setting command as the lock carries it out. */
    private synchronized void apply(Session s, int type, String value) {
        LockState lock = lock(s.serial);
        lock.commands.add(type + ":" + value);
        CloudServer.print("lock " + s.serial + " told " + type + ":" + value);
        String[] parts = value.split("/", 3);
        switch (type) {
            case 13:
                lock.unlocks++;
                break;
            case 15:
                s.streaming = false;
                break;
            case 10:
                lock.enrolFinger = value;
                break;
            case 17:
                lock.enrolCard = value;
                break;
            case 11:
                lock.enrolFinger = null;
                break;
            case 18:
                lock.enrolCard = null;
                break;
            case 14:
                lock.passwords.add(value);
                report(s.serial, "password", parts[0], parts.length > 2 ? parts[2] : "");
                break;
            case 16:
                if (lock.enrolFinger != null) {
                    lock.fingerprints.add(value);
                    report(s.serial, "fingerprint", parts[0], parts.length > 1 ? parts[1] : "");
                    lock.enrolFinger = null;
                }
                break;
            case 20:
                if (lock.enrolCard != null) {
                    lock.cards.add(value);
                    report(s.serial, "iccard", parts[0], parts.length > 1 ? parts[1] : "");
                    lock.enrolCard = null;
                }
                break;
            default:
                String key = SETTINGS.get(type);
                if (key != null) {
                    lock.settings.put(key, value);
                    if (cloud.lock(s.serial) != null) cloud.lock(s.serial).settings.put(key, Integer.parseInt(value));
                }
                break;
        }
    }

    /** Setting types and the names the cloud's getDeviceSetting gives them. */
    static final Map<Integer, String> SETTINGS = new LinkedHashMap<>();

    static {
        SETTINGS.put(1, "cameraMode");
        SETTINGS.put(2, "audio");
        SETTINGS.put(3, "openDoorRecord");
        SETTINGS.put(4, "irWarningTime");
        SETTINGS.put(5, "irWarning");
        SETTINGS.put(6, "irMonitor");
        SETTINGS.put(7, "passwordModeVal");
        SETTINGS.put(8, "safeModeVal");
        SETTINGS.put(21, "preventDismantleAlarm");
    }

    private void report(String serial, String kind, String type, String name) {
        if (cloud.lock(serial) != null) cloud.addCredential(serial, kind, type, name);
    }

    /** Video to the video socket and audio to the command socket, 10 times a second, until the call ends. */
    private void stream(Session s) {
        s.streaming = true;
        Thread t = new Thread(() -> {
            int frameNo = 1;
            // the app beats every 3 s; a call it left without a teardown ends after 10 s
            while (s.streaming && !socket.isClosed() && System.currentTimeMillis() - s.lastSeen < 10000) {
                try {
                    byte[] frame = H264.frame(frameNo);
                    ByteBuffer video = ByteBuffer.allocate(50 + frame.length);
                    video.put(header(0, 2, s.serial, 20 + frame.length)).putInt(frameNo).putInt(1).putInt(0)
                            .putInt(frame.length).putInt(0).put(frame);
                    if (s.rtp != null) send(s.rtp, video.array());
                    byte[] audio = new byte[530];
                    System.arraycopy(header(2, 4, s.serial, 500), 0, audio, 0, 30);
                    for (int i = 0; i < 250; i++) {
                        short v = (short) (3000 * Math.sin(2 * Math.PI * 440 * (frameNo * 250 + i) / 8000.0));
                        audio[30 + 2 * i] = (byte) v;
                        audio[31 + 2 * i] = (byte) (v >> 8);
                    }
                    send(s.rtcp, audio);
                    frameNo++;
                    Thread.sleep(100);
                } catch (Exception e) {
                    return;
                }
            }
        }, "Relay-stream");
        t.setDaemon(true);
        t.start();
    }

    private static byte[] header(int cmdId, int code, String serial, int length) {
        byte[] h = new byte[30];
        h[0] = 2;
        h[1] = 8;
        h[3] = (byte) cmdId;
        h[4] = (byte) code;
        h[9] = 30;
        h[10] = (byte) (length >> 8);
        h[11] = (byte) length;
        byte[] topic = serial.getBytes(StandardCharsets.US_ASCII);
        if (topic.length == 16) System.arraycopy(topic, 0, h, 14, 16);
        return h;
    }

    /** A command answer: [0] the command, [14] the setting type, [15] 100 = done. */
    private byte[] reply(int command, int type) throws Exception {
        byte[] in = new byte[16];
        in[0] = (byte) command;
        in[14] = (byte) type;
        in[15] = 100;
        byte[] body = aes(Cipher.ENCRYPT_MODE, in);
        byte[] out = new byte[30 + body.length];
        System.arraycopy(header(1, 1, "", body.length), 0, out, 0, 30);
        System.arraycopy(body, 0, out, 30, body.length);
        return out;
    }

    private void send(SocketAddress to, byte[] data) throws IOException {
        socket.send(new DatagramPacket(data, data.length, to));
    }

    private static byte[] aes(int mode, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "AES"));
        return c.doFinal(data);
    }

    private static String ascii(byte[] b, int from, int len) {
        int end = Math.min(b.length, from + len);
        int stop = end;
        while (stop > from && b[stop - 1] == 0) stop--;
        return new String(b, from, Math.max(0, stop - from), StandardCharsets.US_ASCII).replaceAll("^\0+", "");
    }

    /** A 16x16 picture in H.264 (baseline, one PCM macroblock), Annex-B: SPS and PPS, then IDR slices. */
    static class H264 {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int bits, count;

        static byte[] frame(int n) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            // SPS: profile 66, level 10, id 0, log2_max_frame_num 4, poc type 2, 1 ref, 1x1 macroblocks, frame only
            H264 sps = new H264();
            sps.u(8, 66).u(8, 0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(0).ue(0).u(1, 1).u(1, 0).u(1, 0).u(1, 0).trailing();
            // PPS: ids 0, CAVLC, no slice groups, deblocking control present
            H264 pps = new H264();
            pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0).trailing();
            // IDR slice: I, frame_num 0, idr id, no deblocking, one I_PCM macroblock of a grey that changes per frame
            H264 idr = new H264();
            idr.ue(0).ue(7).ue(0).u(4, 0).ue(n % 2).u(1, 0).u(1, 0).se(0).ue(1).ue(25).align();
            for (int i = 0; i < 256; i++) idr.u(8, 64 + (n * 8) % 128);
            for (int i = 0; i < 128; i++) idr.u(8, 128);
            idr.trailing();
            // parameter sets once every 50 frames, as a camera's keyframe interval (each one makes the app acknowledge it)
            if (n % 50 == 1) {
                nal(all, 0x67, sps);
                nal(all, 0x68, pps);
            }
            nal(all, 0x65, idr);
            return all.toByteArray();
        }

        private static void nal(ByteArrayOutputStream all, int head, H264 rbsp) {
            all.write(0);
            all.write(0);
            all.write(0);
            all.write(1);
            all.write(head);
            int zeros = 0;
            for (byte b : rbsp.out.toByteArray()) {
                if (zeros == 2 && (b & 0xff) <= 3) {
                    all.write(3);
                    zeros = 0;
                }
                all.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
        }

        H264 u(int n, int v) {
            for (int i = n - 1; i >= 0; i--) {
                bits = (bits << 1) | ((v >> i) & 1);
                if (++count == 8) {
                    out.write(bits);
                    bits = 0;
                    count = 0;
                }
            }
            return this;
        }

        H264 ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        H264 se(int v) {
            return ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        H264 align() {
            while (count != 0) u(1, 0);
            return this;
        }

        void trailing() {
            u(1, 1).align();
        }
    }
}
