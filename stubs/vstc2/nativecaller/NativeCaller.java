// Stand-in for the camera P2P SDK's native calls: in-process cameras whose connection, parameters, live frames and sound are computed from the camera id and password given; answers go through BridgeService.
package vstc2.nativecaller;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ipcamera.demo.BridgeService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A camera exists for every non-empty id and starts with user admin, password 888888, until
 * PPPPUserSetting changes it. A search finds the cameras listed, comma separated, in the setting
 * idc.camera.ids (those on this network). Live frames are 320x240 YUV 4:2:0 and sound is 8 kHz
 * 16-bit mono, 5 chunks a second; PTZ commands 0/2/4/6 move up/down/left/right, odd ones stop,
 * 26/28 start a vertical/horizontal tour and 27/29 end it.
 */
public class NativeCaller {

    public static final int STATUS_CONNECTING = 0;
    public static final int STATUS_ONLINE = 2;
    public static final int STATUS_DISCONNECTED = 4;
    public static final int STATUS_INVALID_ID = 5;
    public static final int STATUS_WRONG_USER = 8;
    public static final int PARAMS_CAMERA = 2;
    public static final int PARAMS_USER = 3;
    public static final int PARAMS_ALARM = 4;
    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;
    private static final int TICK_MS = 200;
    private static final int RATE = 8000;

    private static final String TAG = "NativeCaller";
    private static final Map<String, Camera> CAMERAS = new HashMap<>();
    private static boolean initialized;
    private static Object search;

    private static final class Camera {
        final String did;
        final int seed;
        String user = "admin";
        String pwd = "888888";
        boolean online;
        Object stream;
        int resolution;
        boolean audio;
        boolean talking;
        long heard;
        int pan, tilt, dx, dy;
        int frame;
        double phase;

        Camera(String did) {
            this.did = did;
            this.seed = did.hashCode() & 0x7fffffff;
        }
    }

    /** Camera work runs on the main thread, as the SDK's callbacks reach the app there. */
    private static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    private static Camera camera(String did) {
        Camera c = CAMERAS.get(did);
        if (c == null) {
            c = new Camera(did);
            CAMERAS.put(did, c);
        }
        return c;
    }

    /** Runs the action on the camera's session, if it is online. */
    private static int online(final String did, final Session action) {
        post(() -> {
            Camera c = did == null ? null : CAMERAS.get(did);
            if (c != null && c.online) action.run(c);
        }, 0);
        return 0;
    }

    private interface Session {
        void run(Camera c);
    }

    public static void Init() {
        initialized = true;
    }

    /**
     * The server string is ignored in this stub, which only marks the library as initialised,
     * whereas the SDK's native call sets up its P2P client from that string.
     */
    public static int PPPPInitialOther(String server) {
        initialized = true;
        return 0;
    }

    public static int StartSearch() {
        final Object token = new Object();
        search = token;
        post(() -> {
            if (search != token) return;
            for (String did : System.getProperty("idc.camera.ids", "").split(",")) {
                did = did.trim();
                if (did.isEmpty()) continue;
                int seed = camera(did).seed;
                String mac = String.format("00:1C:%02X:%02X:%02X:%02X", seed >> 24 & 0x7f, seed >> 16 & 0xff, seed >> 8 & 0xff, seed & 0xff);
                BridgeService.searchResult(did, mac, "IPCAM-" + did.substring(Math.max(0, did.length() - 5)), "127.0.0.1", 81);
            }
        }, 500);
        return 0;
    }

    public static int StopSearch() {
        search = null;
        return 0;
    }

    /** Reports connecting, then online, an invalid id or a refused user and password. */
    public static int StartPPPP(final String did, final String user, final String pwd, int lanSearch, String server) {
        // Here lanSearch and server are ignored and no connection is made. The outcome comes from
        // comparing user and password with the camera's account held in memory, whereas the SDK
        // connects to the camera itself.
        if (!initialized) return -1;
        post(() -> {
            if (did == null || did.trim().isEmpty()) {
                BridgeService.status(did, STATUS_INVALID_ID, true);
                return;
            }
            BridgeService.status(did, STATUS_CONNECTING, false);
            post(() -> {
                Camera c = camera(did);
                c.online = c.user.equals(user) && c.pwd.equals(pwd);
                BridgeService.status(did, c.online ? STATUS_ONLINE : STATUS_WRONG_USER, true);
            }, 300);
        }, 0);
        return 0;
    }

    public static int StopPPPP(final String did) {
        post(() -> {
            Camera c = did == null ? null : CAMERAS.get(did);
            if (c != null) close(c);
        }, 0);
        return 0;
    }

    private static void close(Camera c) {
        c.online = false;
        c.stream = null;
        c.audio = false;
        c.talking = false;
    }

    public static int StartPPPPLivestream(String did, final int resolution, int stream) {
        return online(did, c -> {
            c.resolution = resolution;
            Object token = new Object();
            c.stream = token;
            tick(c, token);
        });
    }

    public static int StopPPPPLivestream(String did) {
        return online(did, c -> c.stream = null);
    }

    private static void tick(final Camera c, final Object token) {
        if (c.stream != token) return;
        c.pan += 4 * c.dx;
        c.tilt += 4 * c.dy;
        c.frame++;
        BridgeService.videoFrame(frame(c), WIDTH, HEIGHT);
        if (c.audio) BridgeService.audio(sound(c));
        post(() -> tick(c, token), TICK_MS);
    }

    /** A checkerboard in the camera's own shades, moved by pan and tilt, with a bar that sweeps down. */
    private static byte[] frame(Camera c) {
        byte[] yuv = new byte[WIDTH * HEIGHT * 3 / 2];
        int light = 160 + c.seed % 80, dark = 16 + (c.seed >> 8) % 80, bar = c.frame * 4 % HEIGHT;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                boolean square = (((x + c.pan) >> 5) + ((y + c.tilt) >> 5) & 1) == 0;
                yuv[y * WIDTH + x] = (byte) (Math.abs(y - bar) < 4 ? 235 : square ? light : dark);
            }
        }
        int chroma = WIDTH * HEIGHT / 4;
        Arrays.fill(yuv, WIDTH * HEIGHT, WIDTH * HEIGHT + chroma, (byte) (c.seed >> 16));
        Arrays.fill(yuv, WIDTH * HEIGHT + chroma, yuv.length, (byte) (c.seed >> 4));
        return yuv;
    }

    /** A tone between 300 and 700 Hz, set by the camera id. */
    private static byte[] sound(Camera c) {
        int samples = RATE * TICK_MS / 1000;
        byte[] pcm = new byte[samples * 2];
        double step = 2 * Math.PI * (300 + c.seed % 400) / RATE;
        for (int i = 0; i < samples; i++) {
            short s = (short) (Math.sin(c.phase) * 8000);
            c.phase += step;
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    /** Camera parameters (2) and the motion alarm (4), which is armed on cameras with odd ids. */
    public static int PPPPGetSystemParams(String did, final int type) {
        return online(did, c -> {
            if (type == PARAMS_CAMERA) {
                BridgeService.cameraParams(c.did, c.resolution, 96 + c.seed % 64, 128, 1000 / TICK_MS);
            } else if (type == PARAMS_ALARM) {
                BridgeService.alarmParams(c.did, (c.seed & 1) == 1, 1 + c.seed % 10);
            } else {
                Log.w(TAG, "parameter set " + type + " not kept by this camera");
            }
        });
    }

    public static int TransferMessage(String did, final String cgi, final int cmdId) {
        return online(did, c -> {
            if (cgi.startsWith("get_status.cgi")) {
                BridgeService.getStatusResult(c.did, "id=" + c.did + ";online=1;alarm=" + (c.seed & 1) + ";", cmdId);
            } else {
                Log.w(TAG, "unknown cgi " + cgi);
            }
        });
    }

    /** Sets the admin account, the third pair; answers through callBackSetSystemParamsResult. */
    public static int PPPPUserSetting(final String did, String user1, String pwd1, String user2, String pwd2, final String user3, final String pwd3) {
        post(() -> {
            Camera c = did == null ? null : CAMERAS.get(did);
            boolean ok = c != null && c.online && user3 != null && !user3.isEmpty() && pwd3 != null && !pwd3.isEmpty();
            if (ok) {
                c.user = user3;
                c.pwd = pwd3;
            }
            BridgeService.setSystemParamsResult(did, PARAMS_USER, ok ? 1 : 0);
        }, 0);
        return 0;
    }

    /** The camera drops the session and comes back with its settings. */
    public static int PPPPRebootDevice(String did) {
        return online(did, c -> {
            close(c);
            BridgeService.status(c.did, STATUS_DISCONNECTED, false);
        });
    }

    public static int PPPPPTZControl(String did, final int command) {
        return online(did, c -> {
            if (command == 0 || command == 2) c.dy = command == 0 ? -1 : 1;
            else if (command == 4 || command == 6) c.dx = command == 4 ? -1 : 1;
            else if (command == 1 || command == 3 || command == 27) c.dy = 0;
            else if (command == 5 || command == 7 || command == 29) c.dx = 0;
            else if (command == 26) c.dy = 1;
            else if (command == 28) c.dx = 1;
        });
    }

    public static int PPPPStartAudio(String did) {
        return online(did, c -> c.audio = true);
    }

    public static int PPPPStopAudio(String did) {
        return online(did, c -> c.audio = false);
    }

    public static int PPPPStartTalk(String did) {
        return online(did, c -> {
            c.talking = true;
            c.heard = 0;
        });
    }

    public static int PPPPStopTalk(String did) {
        return online(did, c -> {
            c.talking = false;
            Log.i(TAG, "camera " + c.did + " played " + c.heard + " bytes of talk");
        });
    }

    public static int PPPPTalkAudioData(String did, byte[] data, final int len) {
        return online(did, c -> {
            if (c.talking) c.heard += len;
        });
    }

    /** YUV 4:2:0 planar to RGB 565, little-endian, two bytes a pixel. */
    public static int YUV4202RGB565(byte[] yuv, byte[] rgb, int width, int height) {
        int frame = width * height, chroma = frame / 4;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int l = (yuv[y * width + x] & 0xff) - 16;
                int ci = (y / 2) * (width / 2) + x / 2;
                int u = (yuv[frame + ci] & 0xff) - 128, v = (yuv[frame + chroma + ci] & 0xff) - 128;
                int r = clamp((298 * l + 409 * v + 128) >> 8);
                int g = clamp((298 * l - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * l + 516 * u + 128) >> 8);
                int p = (r >> 3) << 11 | (g >> 2) << 5 | b >> 3;
                rgb[2 * (y * width + x)] = (byte) p;
                rgb[2 * (y * width + x) + 1] = (byte) (p >> 8);
            }
        }
        return 0;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : c > 255 ? 255 : c;
    }
}
