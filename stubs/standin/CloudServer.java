// Stand-in for the vendor's cloud (the HTTP API under /JWLSystem/v6/): keeps everything in memory and serves on loopback only.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers GET /JWLSystem/v6/...?param=P&ver=2.8.0, where P is Base64 of AES/ECB/PKCS5 of a JSON
 * object of strings, with the envelope {"response":{"code","message"},"data":{...}}. The avatar
 * upload is a multipart POST whose param uses its own key. SMS and mail codes are made up, kept
 * and printed.
 */
public class CloudServer {

    static final String KEY = "AES_KEY_16_BYTES";
    static final String IMAGE_KEY = "YOUR_AES_KEY_16B";
    static final String LOOPBACK = "127.0.0.1";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();

    private final Map<String, String> codes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Lock> locks = new ArrayList<>();
    private final List<DeviceUser> deviceUsers = new ArrayList<>();
    private final List<Credential> credentials = new ArrayList<>();
    private final List<Contact> contacts = new ArrayList<>();
    private final List<Camera> cameras = new ArrayList<>();
    private final List<Incall> incalls = new ArrayList<>();
    private final List<Log> logs = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<BindRequest> binds = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private int newestVersion;
    private String newestName;
    private String newestLockVersion;
    private int nextId = 1;

    public CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(LOOPBACK), port), 0);
        server.createContext("/JWLSystem/", this::handle);
        server.start();
        print("cloud listening on " + LOOPBACK + ":" + port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many requests came to this path, such as "v6/camera/add". */
    public synchronized int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    /** The last SMS or mail code sent to this phone number or address, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** checkVersion offers this version to an app whose version code is lower (0: none is newer). */
    public synchronized void setNewestVersion(int versionCode, String versionName) {
        newestVersion = versionCode;
        newestName = versionName;
    }

    /** The newest lock firmware: a lock on an older version is not on the last one (null: every lock is). */
    public synchronized void setNewestLockVersion(String version) {
        newestLockVersion = version;
    }

    /** Whether the version's dotted numbers ("1.0.0", "JWL-1.0.0") come before those of the other. */
    static boolean older(String version, String other) {
        String[] a = version.replaceAll("[^0-9.]", "").split("\\."), b = other.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** An account as registration makes it; login is the phone number or the address. */
    public synchronized User addUser(String login, String password, String name) {
        User u = new User();
        u.id = newId();
        u.login = login;
        u.password = password;
        u.name = name;
        if (login.contains("@")) u.email = login;
        else u.phoneNumber = login;
        users.add(u);
        return u;
    }

    /** A lock that has come online (from provisioning, or seeded); randomKey may be null. */
    synchronized Lock addLock(String serialNumber, String version, String randomKey, String ssid) {
        Lock lock = lock(serialNumber);
        if (lock == null) {
            lock = new Lock();
            lock.deviceId = serialNumber;
            lock.serialNumber = serialNumber;
            locks.add(lock);
        }
        lock.version = version;
        lock.randomKey = randomKey;
        lock.wifiSSID = ssid;
        print("lock online " + serialNumber + " version " + version + " key " + randomKey);
        bindPending();
        return lock;
    }

    /** A lock set up through its hotspot in the REDPINE way reports the login of its user. */
    synchronized void lockReports(String serialNumber, String login) {
        User u = userByLogin(login);
        if (u == null) return;
        BindRequest b = new BindRequest();
        b.userId = u.id;
        b.serialNumber = serialNumber;
        binds.add(0, b);
        bindPending();
    }

    /** Binds a lock to the user with this login, as its manager; returns the device id. */
    public synchronized String bindLock(String login, String serialNumber, String deviceName) {
        Lock lock = addLock(serialNumber, "1.0.0", null, "");
        bind(lock, userByLogin(login), deviceName);
        return lock.deviceId;
    }

    /** Adds the user with this login to the lock, as the manager's addDeviceUserSingle does. */
    public synchronized void addLockUser(String deviceId, String login) {
        DeviceUser du = new DeviceUser();
        du.deviceId = deviceId;
        du.userId = userByLogin(login).id;
        du.type = 2;
        deviceUsers.add(du);
    }

    /** A camera of the user with this login, as its manager. */
    public synchronized Camera addCamera(String login, String cameraId, String name) {
        Camera c = new Camera();
        c.cameraId = cameraId;
        c.cameraName = name;
        c.managerId = userByLogin(login).id;
        cameras.add(c);
        return c;
    }

    /** A password, fingerprint or IC card stored on the lock: kind "password", "fingerprint" or "iccard"; type "1" normal, "2" duress, "3" admin, "0" local, "7" temporary. */
    public synchronized Credential addCredential(String deviceId, String kind, String type, String nickName) {
        Credential c = new Credential();
        c.id = newId();
        c.deviceId = deviceId;
        c.kind = kind;
        c.type = type;
        c.nickName = nickName;
        c.slotId = String.valueOf(nextId++);
        credentials.add(c);
        return c;
    }

    /** The lock rings (incallType 0 doorbell, else alarm): getIncall describes it; the call is logged. */
    public synchronized String addIncall(String deviceId, int incallType) {
        Incall call = new Incall();
        call.incallId = UUID.randomUUID().toString().replace("-", "");
        call.deviceId = deviceId;
        call.incallType = incallType;
        incalls.add(call);
        Lock lock = lock(deviceId);
        Log log = new Log();
        log.logId = newId();
        log.deviceSN = deviceId;
        log.deviceName = lock == null ? deviceId : lock.deviceName;
        log.openLockType = incallType == 0 ? 0 : 16;
        log.openLockTime = System.currentTimeMillis();
        log.userName = "";
        log.incallId = call.incallId;
        logs.add(log);
        print("incall " + call.incallId + " from " + deviceId + " type " + incallType);
        return call.incallId;
    }

    /** A message for every user; link may be empty. */
    public synchronized void addNotification(String title, String content, String link) {
        Notice n = new Notice();
        n.nid = newId();
        n.sendDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        n.title = title;
        n.content = content;
        n.link = link;
        notices.add(n);
    }

    public synchronized User user(String login) {
        return userByLogin(login);
    }

    public synchronized Lock lock(String deviceId) {
        for (Lock l : locks) if (l.deviceId.equals(deviceId)) return l;
        return null;
    }

    public synchronized Camera camera(String cameraId) {
        for (Camera c : cameras) if (c.cameraId.equals(cameraId)) return c;
        return null;
    }

    /** The locks bound to the user with this login. */
    public synchronized List<Lock> locksOf(String login) {
        List<Lock> out = new ArrayList<>();
        User u = userByLogin(login);
        for (DeviceUser du : deviceUsers) if (u != null && du.userId.equals(u.id)) out.add(lock(du.deviceId));
        return out;
    }

    /** The device's credentials of one kind (see addCredential), temporary passwords included. */
    public synchronized List<Credential> credentials(String deviceId, String kind) {
        List<Credential> out = new ArrayList<>();
        for (Credential c : credentials) if (c.deviceId.equals(deviceId) && c.kind.equals(kind)) out.add(c);
        return out;
    }

    public synchronized List<Contact> contacts(String deviceId) {
        List<Contact> out = new ArrayList<>();
        for (Contact c : contacts) if (c.deviceId.equals(deviceId)) out.add(c);
        return out;
    }

    // ---- the state ----

    public static class User {
        public String id, login, name, phoneNumber, email, password, nationCode, photoUrl, token, clientId, phoneType, vendorToken;
    }

    public static class Lock {
        public String deviceId, serialNumber, version, deviceName, wifiSSID, randomKey;
        /**
         * Nothing in this stub ever changes batteryPower, so every lock reports 100, whereas the
         * vendor's cloud reports the level the lock sends.
         */
        public String productName = "W500", batteryPower = "100";
        public boolean visible = true;
        /** What getDeviceSetting answers; the lock's side may change it. */
        public final Map<String, Integer> settings = new ConcurrentHashMap<>();

        Lock() {
            for (String k : new String[]{"audio", "irMonitor", "irWarning", "irWarningTime", "openDoorRecord", "passwordModeVal", "safeModeVal", "preventDismantleAlarm"}) {
                settings.put(k, 0);
            }
        }
    }

    static class DeviceUser {
        String deviceId, userId;
        int type, status = 7;
        boolean firstPage;
    }

    public static class Credential {
        public String id, deviceId, kind, type, nickName, slotId, usetime, invalidtime;
    }

    public static class Contact {
        public String id, deviceId, nickName, phone, passwordOrFingerprint, type;
    }

    public static class Camera {
        public String cameraId, cameraName, password, managerId, deviceId;
        /** The users the manager added, in order. */
        public final List<String> userIds = new ArrayList<>();
    }

    static class Incall {
        String incallId, deviceId, redirectUserId;
        int incallType;
    }

    static class Log {
        String logId, deviceSN, deviceName, userName, picUrl, incallId;
        int openLockType;
        long openLockTime;
    }

    static class Notice {
        String nid, sendDate, title, content, link;
    }

    static class BindRequest {
        String userId, serialNumber, randomKey, deviceName, productName;
    }

    /** What a call answers. */
    static class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    static Reply ok(Object data) {
        return new Reply(200, "success", data);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    // ---- the transport ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/JWLSystem/".length());
        byte[] file;
        synchronized (this) {
            file = files.get(path);
        }
        if (file != null) {
            send(ex, file, "application/octet-stream");
            return;
        }
        Reply reply;
        try {
            Map<String, String> p;
            if ("POST".equals(ex.getRequestMethod())) {
                p = multipart(ex);
            } else {
                p = decrypt(query(ex.getRequestURI().getRawQuery()).get("param"), KEY);
            }
            print("<- " + path + " " + p);
            synchronized (this) {
                calls.merge(path, 1, Integer::sum);
                reply = call(path, p);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(310, "bad parameters");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", reply.code);
        response.put("message", reply.message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("response", response);
        body.put("data", reply.data);
        String json = gson.toJson(body);
        print("-> " + path + " " + json);
        send(ex, json.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static void send(HttpExchange ex, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    /** Base64 (whitespace, line breaks and a '+' turned to ' ' are tolerated) of AES/ECB/PKCS5 of a JSON object. */
    static Map<String, String> decrypt(String param, String key) throws Exception {
        Map<String, String> out = new HashMap<>();
        if (param == null) return out;
        byte[] bytes = Base64.getMimeDecoder().decode(param.trim().replace(' ', '+'));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        String json = new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            out.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
        }
        return out;
    }

    /** The avatar upload: parts headImg (the file), ver and param (with the image key). */
    private Map<String, String> multipart(HttpExchange ex) throws Exception {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> p = new HashMap<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = between(head, "name=\"");
            if (head.contains("filename=\"")) {
                p.put("@file", "upload/" + newId() + "-" + between(head, "filename=\""));
                synchronized (this) {
                    files.put(p.get("@file"), content);
                }
            } else {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        Map<String, String> out = decrypt(p.get("param"), IMAGE_KEY);
        out.put("headImg", p.get("@file"));
        return out;
    }

    private static String between(String s, String start) {
        int i = s.indexOf(start) + start.length();
        return s.substring(i, s.indexOf('"', i));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void print(String s) {
        System.out.println("[standin] " + s);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private String code(String to, int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        codes.put(to, sb.toString());
        print("code for " + to + ": " + sb);
        return sb.toString();
    }

    private boolean codeOk(String to, String code) {
        return code != null && code.equals(codes.get(to));
    }

    private User userByLogin(String login) {
        if (login == null) return null;
        for (User u : users) {
            if (login.equals(u.login) || login.equals(u.phoneNumber) || login.equals(u.email)) return u;
        }
        return null;
    }

    /** Whether this is the token the user with this id holds now. */
    synchronized boolean hasToken(String userId, String token) {
        User u = userById(userId);
        return u != null && u.token != null && u.token.equals(token);
    }

    private User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    /** Whether the user with this id is on the lock (the call server rings only them). */
    synchronized boolean onLock(String deviceId, String userId) {
        return deviceUser(deviceId, userId) != null;
    }

    private DeviceUser deviceUser(String deviceId, String userId) {
        for (DeviceUser du : deviceUsers) if (du.deviceId.equals(deviceId) && du.userId.equals(userId)) return du;
        return null;
    }

    private DeviceUser manager(String deviceId) {
        for (DeviceUser du : deviceUsers) if (du.deviceId.equals(deviceId) && du.type == 1) return du;
        return null;
    }

    private String name(String userId) {
        User u = userId == null ? null : userById(userId);
        return u == null ? "" : u.name;
    }

    private void bind(Lock lock, User user, String deviceName) {
        if (manager(lock.deviceId) != null) return;
        lock.deviceName = deviceName;
        DeviceUser du = new DeviceUser();
        du.deviceId = lock.deviceId;
        du.userId = user.id;
        du.type = 1;
        deviceUsers.add(du);
        print("lock " + lock.deviceId + " bound to " + user.login + " as " + deviceName);
    }

    /** A bind request meets the lock that came online with its serial number or random key. */
    private void bindPending() {
        for (BindRequest b : binds) {
            for (Lock l : locks) {
                boolean bySerial = b.serialNumber != null && b.serialNumber.equals(l.serialNumber)
                        && (b.randomKey == null || b.randomKey.equals(l.randomKey));
                boolean byKey = b.serialNumber == null && b.randomKey != null && b.randomKey.equals(l.randomKey);
                if (bySerial || byKey) {
                    if (b.productName != null) l.productName = b.productName;
                    bind(l, userById(b.userId), b.deviceName);
                    b.serialNumber = l.serialNumber;
                }
            }
        }
    }

    /** 200 bound to this user, 372 bound to another one, 300 not yet. */
    private Reply bindResult(BindRequest b, User me) {
        if (b == null || b.serialNumber == null) return fail(300, "the lock has not reported yet");
        DeviceUser m = manager(b.serialNumber);
        if (m == null) return fail(300, "the lock has not reported yet");
        return m.userId.equals(me.id) ? ok(null) : fail(372, "the lock is bound to another user");
    }

    // ---- the API ----

    private Reply call(String path, Map<String, String> p) {
        switch (path) {
            case "v6/user/checkExist":
                return userByLogin(p.get("phoneNumber")) != null ? ok(null) : fail(300, "the account does not exist");
            case "v6/sms/sendSms":
                code(p.get("phoneNumber"), 6);
                return ok(null);
            case "v6/mail/send":
                code(p.get("email"), 7);
                return ok(null);
            case "v6/user/checkSmsCode":
                return codeOk(p.get("phoneNumber"), p.get("smsCode")) ? ok(null) : fail(300, "wrong verification code");
            case "v6/user/checkmail":
                return codeOk(p.get("email"), p.get("randCode")) ? ok(null) : fail(300, "wrong verification code");
            case "v6/user/register":
            case "v6/register/mail": {
                boolean mail = path.endsWith("mail");
                String login = mail ? p.get("email") : p.get("phoneNumber");
                if (!codeOk(login, mail ? p.get("randCode") : p.get("smsCode"))) return fail(300, "wrong verification code");
                if (userByLogin(login) != null) return fail(351, "the user already exists");
                User u = addUser(login, p.get("password"), p.get("userName"));
                u.nationCode = p.get("nationCode");
                codes.remove(login);
                return ok(null);
            }
            case "v6/user/login": {
                User u = userByLogin(p.get("login"));
                if (u == null) return fail(352, "the user does not exist");
                if (!u.password.equals(p.get("password"))) return fail(300, "wrong account or password");
                u.token = UUID.randomUUID().toString().replace("-", "");
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", u.id);
                user.put("name", u.name);
                user.put("login", u.login);
                user.put("photoUrl", u.photoUrl);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", u.token);
                data.put("user", user);
                return ok(data);
            }
            case "v6/user/resetPasswordSms":
            case "v6/user/resetPasswordMail": {
                boolean mail = path.endsWith("Mail");
                String login = mail ? p.get("email") : p.get("phoneNumber");
                User u = userByLogin(login);
                if (u == null) return fail(352, "the user does not exist");
                if (!codeOk(login, mail ? p.get("randCode") : p.get("smsCode"))) return fail(300, "wrong verification code");
                u.password = p.get("password");
                u.token = null;
                codes.remove(login);
                return ok(null);
            }
            case "v6/android/checkVersion": {
                int have = Integer.parseInt(p.get("versionCode"));
                if (newestVersion <= have) return ok(null);
                String apk = "apk/idc-" + newestVersion + ".apk";
                // The offered download is a four-byte file rather than an installable package,
                // unlike the update the vendor's cloud serves.
                files.put(apk, new byte[]{'P', 'K', 3, 4});
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("versionName", newestName);
                a.put("versionMessage", "Version " + newestName + "\\nFixes and improvements");
                a.put("downloadUrl", url(apk));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("apk", a);
                return ok(data);
            }
        }
        User me = userById(p.getOrDefault("userId", ""));
        if (me == null || me.token == null || !me.token.equals(p.get("token"))) {
            return fail(301, "your login has expired, please log in again");
        }
        return userCall(path, p, me);
    }

    private String url(String file) {
        return "http://" + LOOPBACK + ":" + port() + "/JWLSystem/" + file;
    }

    private Reply userCall(String path, Map<String, String> p, User me) {
        String deviceId = p.get("deviceId");
        switch (path) {
            case "v6/user/androidClient":
                me.clientId = p.get("clientId");
                me.phoneType = p.get("phoneType");
                me.vendorToken = p.get("huaweiDeviceToken");
                return ok(null);
            case "v6/user/logout":
                me.token = null;
                return ok(null);
            case "v6/user/changePassword":
                if (!me.password.equals(p.get("oldPassword"))) return fail(300, "the old password is wrong");
                me.password = p.get("password");
                return ok(null);
            case "v6/user/updateUserName":
                me.name = p.get("userName");
                return ok(null);
            case "v6/user/updateHeadImg": {
                me.photoUrl = url(p.get("headImg"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("imgUrl", me.photoUrl);
                return ok(data);
            }
            case "v6/getVoipServer": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("voipServerIp", System.getProperty("idc.voip.host", LOOPBACK));
                return ok(data);
            }
            case "v6/user/notificationlist": {
                List<Object> list = new ArrayList<>(notices);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("notifies", list);
                return ok(data);
            }
            case "v6/user/delnotification":
                notices.removeIf(n -> n.nid.equals(p.get("nid")));
                return ok(null);
            case "v6/device/getDeviceList":
                return deviceList(me);
            case "v6/device/bindDevice": {
                BindRequest b = new BindRequest();
                b.userId = me.id;
                b.serialNumber = p.get("serialNumber");
                b.randomKey = p.get("randomKey");
                b.deviceName = p.get("deviceName");
                binds.add(0, b);
                if (lock(b.serialNumber) == null) return fail(371, "the lock has not reported yet");
                bindPending();
                return ok(null);
            }
            case "v6/device/queryBindResult":
                for (BindRequest b : binds) {
                    if (!b.userId.equals(me.id) || (b.deviceName != null && !b.deviceName.equals(p.get("deviceName")))) continue;
                    Reply r = bindResult(b, me);
                    if (r.code == 200 && p.get("productName") != null) lock(b.serialNumber).productName = p.get("productName");
                    if (r.code == 200 && b.deviceName == null) {
                        b.deviceName = p.get("deviceName");
                        lock(b.serialNumber).deviceName = b.deviceName;
                    }
                    return r;
                }
                return fail(300, "no such bind request");
            case "v6/device/bindDeviceBySmartConfig": {
                BindRequest b = new BindRequest();
                b.userId = me.id;
                b.randomKey = p.get("randomKey");
                b.deviceName = p.get("deviceName");
                b.productName = p.get("productName");
                binds.add(0, b);
                bindPending();
                return ok(null);
            }
            case "v6/device/queryBindResultBySmartConfig":
                for (BindRequest b : binds) {
                    if (b.userId.equals(me.id) && p.get("randomKey") != null && p.get("randomKey").equals(b.randomKey)) return bindResult(b, me);
                }
                return fail(300, "no such bind request");
            case "v6/device/incallLogs":
                return incallLogs(p, me);
            case "v6/device/delIncallLogs":
                logs.removeIf(l -> l.logId.equals(p.get("logId")));
                return ok(null);
            case "v6/call/getIncall":
                return incall(p.get("incallId"), me);
            case "v6/call/incallRedirectUser":
                for (Incall c : incalls) {
                    if (c.incallId.equals(p.get("incallId"))) {
                        c.redirectUserId = p.get("redirectUserId");
                        print("incall " + c.incallId + " handed to user " + c.redirectUserId);
                        return ok(null);
                    }
                }
                return fail(381, "the call has ended");
            case "v6/camera/add": {
                Camera c = camera(p.get("cameraId"));
                if (c != null && c.managerId != null && !c.managerId.equals(me.id)) return fail(372, "the camera is bound to another user");
                if (c == null) {
                    c = new Camera();
                    c.cameraId = p.get("cameraId");
                    cameras.add(c);
                }
                c.cameraName = p.get("cameraName");
                c.password = p.get("password");
                c.managerId = me.id;
                return ok(null);
            }
        }
        if (path.startsWith("v6/camera/")) {
            Camera c = camera(p.getOrDefault("cameraId", ""));
            if (c == null || !me.id.equals(c.managerId)) return fail(355, "no such camera");
            return cameraCall(path, p, c);
        }
        Lock lock = deviceId == null ? null : lock(deviceId);
        DeviceUser mine = lock == null ? null : deviceUser(deviceId, me.id);
        if (mine == null) return fail(371, "no such lock");
        return lockCall(path, p, me, lock, mine);
    }

    private Reply cameraCall(String path, Map<String, String> p, Camera c) {
        switch (path) {
            case "v6/camera/delete":
                cameras.remove(c);
                return ok(null);
            case "v6/camera/modifyName":
                c.cameraName = p.get("name");
                return ok(null);
            case "v6/camera/getBindedDevices": {
                Map<String, Object> data = new LinkedHashMap<>();
                Lock lock = c.deviceId == null ? null : lock(c.deviceId);
                if (lock != null) {
                    Map<String, Object> device = new LinkedHashMap<>();
                    device.put("deviceId", lock.deviceId);
                    device.put("deviceName", lock.deviceName);
                    Map<String, Object> bound = new LinkedHashMap<>();
                    bound.put("device", device);
                    DeviceUser m = manager(lock.deviceId);
                    bound.put("deviceUserManager", m == null ? "" : name(m.userId));
                    data.put("device", bound);
                }
                return ok(data);
            }
            case "v6/camera/deBindDevice":
                c.deviceId = null;
                return ok(null);
            case "v6/camera/getCameraUserList": {
                List<String> ids = new ArrayList<>();
                ids.add(c.managerId);
                ids.addAll(c.userIds);
                List<Object> list = new ArrayList<>();
                for (String id : ids) {
                    Map<String, Object> user = new LinkedHashMap<>();
                    user.put("id", id);
                    user.put("name", name(id));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("cameraUserType", id.equals(c.managerId) ? 1 : 2);
                    item.put("cameraUserStatus", 0);
                    item.put("user", user);
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("cameraId", c.cameraId);
                data.put("cameraUsers", list);
                return ok(data);
            }
            case "v6/camera/addUser": {
                User u = userByLogin(p.get("phoneNumber"));
                if (u == null) return fail(352, "the user does not exist");
                if (u.id.equals(c.managerId) || c.userIds.contains(u.id)) return fail(351, "the user is already on this camera");
                c.userIds.add(u.id);
                return ok(null);
            }
        }
        return fail(310, "unknown call " + path);
    }

    private Reply lockCall(String path, Map<String, String> p, User me, Lock lock, DeviceUser mine) {
        boolean manager = mine.type == 1;
        switch (path) {
            case "v6/device/getDeviceDetail": {
                Map<String, Object> item = deviceItem(lock, mine);
                Map<String, Object> device = (Map<String, Object>) item.get("device");
                device.put("wifiSSID", lock.wifiSSID);
                device.put("serialNumber", lock.serialNumber);
                device.put("version", lock.version);
                device.put("status", lock.visible ? 7 : 8);
                item.put("deviceUserType", mine.type);
                item.put("deviceUserStatus", mine.firstPage ? 1 : 2);
                DeviceUser m = manager(lock.deviceId);
                item.put("deviceUserManager", m == null ? "" : name(m.userId));
                List<Object> list = new ArrayList<>();
                list.add(item);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("devices", list);
                return ok(data);
            }
            case "v6/device/getDeviceSetting": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("deviceSetting", new LinkedHashMap<>(lock.settings));
                return ok(data);
            }
            case "v6/device/setDeviceUserStatus":
                lock.visible = !"7".equals(p.get("deviceUserStatus"));
                return ok(null);
            case "v6/device/setFirstPage":
                for (DeviceUser du : deviceUsers) if (du.userId.equals(me.id)) du.firstPage = du == mine;
                return ok(null);
            case "v6/user/getDeviceUserList": {
                List<Object> list = new ArrayList<>();
                for (DeviceUser du : deviceUsers) {
                    if (!du.deviceId.equals(lock.deviceId)) continue;
                    Map<String, Object> user = new LinkedHashMap<>();
                    user.put("id", du.userId);
                    user.put("name", name(du.userId));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("deviceUserType", du.type);
                    item.put("deviceUserStatus", du.status);
                    item.put("user", user);
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("deviceUsers", list);
                return ok(data);
            }
            case "v6/user/getDevicePasswordUserList":
                return credentialList(lock, "password", "passwordId", "passwordUserId");
            case "v6/user/getDeviceFingerprintUserList":
                return credentialList(lock, "fingerprint", "fingerId", "fingerprintUserId");
            case "v6/user/getDeviceICCardUserList":
                return credentialList(lock, "iccard", "iccardId", "iccardUserId");
            case "v6/user/modifyPasswordName":
            case "v6/user/modifyFingerName":
            case "v6/user/modifyICCardName":
                for (Credential c : credentials) {
                    if (c.id.equals(p.get("id"))) {
                        c.nickName = p.get("nickName");
                        return ok(null);
                    }
                }
                return fail(310, "no such entry");
            case "v6/user/updateTempPassword": {
                Credential c = addCredential(lock.deviceId, "password", "7", p.get("nickName"));
                c.usetime = p.get("usetime");
                c.invalidtime = p.get("invalidtime");
                // The temporary password is only printed here: it is neither stored nor passed to
                // the lock, whereas the vendor's cloud delivers it to the lock.
                print("temporary password " + p.get("password") + " for " + lock.deviceId);
                return ok(null);
            }
            case "v6/user/delTempPassword":
                credentials.removeIf(c -> c.id.equals(p.get("id")));
                return ok(null);
            case "v6/user/getAlarmContactsList": {
                ArrayList<Object> list = new ArrayList<>();
                for (Contact c : contacts) {
                    if (c.deviceId.equals(lock.deviceId) && same(c.passwordOrFingerprint, p.get("passwordOrFingerprint")) && same(c.type, p.get("type"))) {
                        list.add(contactJson(c));
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("alarmContacts", list);
                return ok(data);
            }
            case "v6/user/addAlarmContacts": {
                String np = p.getOrDefault("nickNamePhone", "");
                int colon = np.lastIndexOf(':');
                Contact c = new Contact();
                c.id = newId();
                c.deviceId = lock.deviceId;
                c.nickName = colon < 0 ? np : np.substring(0, colon);
                c.phone = colon < 0 ? "" : np.substring(colon + 1);
                c.passwordOrFingerprint = p.get("passwordOrFingerprint");
                c.type = p.get("type");
                for (Contact o : contacts) {
                    if (o.deviceId.equals(c.deviceId) && same(o.passwordOrFingerprint, c.passwordOrFingerprint) && o.phone.equals(c.phone)) {
                        return fail(387, "the contact already exists");
                    }
                }
                contacts.add(c);
                return ok(null);
            }
            case "v6/user/editAlarmContacts":
                for (Contact c : contacts) {
                    if (c.id.equals(p.get("id"))) {
                        c.nickName = p.get("nickName");
                        c.phone = p.get("phone");
                        return ok(null);
                    }
                }
                return fail(310, "no such contact");
            case "v6/user/delAlarmContacts":
                contacts.removeIf(c -> c.id.equals(p.get("id")));
                return ok(null);
        }
        if (!manager) return fail(355, "only the lock's manager may do this");
        switch (path) {
            case "v6/device/updateDeviceName":
                lock.deviceName = p.get("deviceName");
                return ok(null);
            case "v6/device/deleteDevice":
                deviceUsers.removeIf(du -> du.deviceId.equals(lock.deviceId));
                binds.removeIf(b -> lock.serialNumber.equals(b.serialNumber));
                return ok(null);
            case "v6/user/addDeviceUserSingle": {
                User u = userByLogin(p.get("phoneNumber"));
                if (u == null) u = userByLogin(p.get("email"));
                if (u == null) return fail(352, "the user does not exist");
                if (deviceUser(lock.deviceId, u.id) != null) return fail(351, "the user is already on this lock");
                DeviceUser du = new DeviceUser();
                du.deviceId = lock.deviceId;
                du.userId = u.id;
                du.type = 2;
                deviceUsers.add(du);
                return ok(null);
            }
            case "v6/user/manageDeviceUserStatus": {
                DeviceUser du = deviceUser(lock.deviceId, p.getOrDefault("deviceUserId", ""));
                if (du == null) return fail(352, "the user does not exist");
                du.status = Integer.parseInt(p.get("deviceUserStatus"));
                return ok(null);
            }
            case "v6/user/delDeviceUser": {
                DeviceUser du = deviceUser(lock.deviceId, p.getOrDefault("deviceUserId", ""));
                if (du == null) return fail(352, "the user does not exist");
                if (du.type == 1) return fail(355, "the manager cannot be removed");
                deviceUsers.remove(du);
                return ok(null);
            }
        }
        return fail(310, "unknown call " + path);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private Map<String, Object> deviceItem(Lock lock, DeviceUser du) {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("deviceId", lock.deviceId);
        device.put("deviceName", lock.deviceName);
        device.put("batteryPower", lock.batteryPower);
        device.put("productName", lock.productName);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("device", device);
        item.put("deviceUserType", String.valueOf(du.type));
        item.put("lastVersion", newestLockVersion == null || lock.version == null || !older(lock.version, newestLockVersion));
        return item;
    }

    private Reply deviceList(User me) {
        List<Object> devices = new ArrayList<>();
        for (DeviceUser du : deviceUsers) {
            if (!du.userId.equals(me.id)) continue;
            Map<String, Object> item = deviceItem(lock(du.deviceId), du);
            if (du.firstPage) devices.add(0, item);
            else devices.add(item);
        }
        List<Object> cams = new ArrayList<>();
        for (Camera c : cameras) {
            if (!me.id.equals(c.managerId)) continue;
            Map<String, Object> camera = new LinkedHashMap<>();
            camera.put("cameraId", c.cameraId);
            camera.put("cameraName", c.cameraName);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("camera", camera);
            item.put("cameraUserType", "1");
            item.put("cameraUserManager", me.name);
            cams.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("devices", devices);
        data.put("cameras", cams);
        return ok(data);
    }

    /** Newest first, 20 a page; lastRecordId "0" starts over, else the page after that log. */
    private Reply incallLogs(Map<String, String> p, User me) {
        List<Object> page = new ArrayList<>();
        String last = p.getOrDefault("lastRecordId", "0");
        boolean started = "0".equals(last);
        for (int i = logs.size() - 1; i >= 0 && page.size() < 20; i--) {
            Log l = logs.get(i);
            if (deviceUser(l.deviceSN, me.id) == null) continue;
            if (p.get("deviceId") != null && !p.get("deviceId").isEmpty() && !p.get("deviceId").equals(l.deviceSN)) continue;
            if (started) page.add(l);
            else if (l.logId.equals(last)) started = true;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("incallLogs", page);
        return ok(data);
    }

    private Reply incall(String incallId, User me) {
        for (Incall c : incalls) {
            if (!c.incallId.equals(incallId)) continue;
            Lock lock = lock(c.deviceId);
            DeviceUser du = deviceUser(c.deviceId, me.id);
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("deviceId", c.deviceId);
            call.put("deviceSerialNumber", lock == null ? c.deviceId : lock.serialNumber);
            call.put("deviceName", lock == null ? c.deviceId : lock.deviceName);
            call.put("incallId", c.incallId);
            call.put("serverIp", System.getProperty("idc.relay.host", LOOPBACK));
            call.put("incallType", c.incallType);
            call.put("deviceManager", du != null && du.type == 1);
            call.put("deviceVersion", lock == null ? "" : lock.version);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("incall", call);
            return ok(data);
        }
        return fail(381, "the call has ended");
    }

    private Reply credentialList(Lock lock, String kind, String slotName, String userName) {
        Map<String, Object> data = new LinkedHashMap<>();
        String[] groups = {"admin", "alarm", "normal", "local", "temp"};
        String[] types = {"3", "2", "1", "0", "7"};
        for (int g = 0; g < groups.length; g++) {
            if (g == 4 && !kind.equals("password")) break;
            List<Object> list = new ArrayList<>();
            for (Credential c : credentials) {
                if (!c.deviceId.equals(lock.deviceId) || !c.kind.equals(kind) || !c.type.equals(types[g])) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("deviceId", c.deviceId);
                m.put(slotName, c.slotId);
                m.put(userName, c.slotId);
                m.put("nickName", c.nickName);
                m.put("type", c.type);
                if (c.usetime != null) {
                    m.put("usetime", c.usetime);
                    m.put("invalidtime", c.invalidtime);
                }
                list.add(m);
            }
            data.put(groups[g], list);
        }
        return ok(data);
    }

    private static Map<String, Object> contactJson(Contact c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("nickName", c.nickName);
        m.put("phone", c.phone);
        m.put("deviceId", c.deviceId);
        return m;
    }
}
