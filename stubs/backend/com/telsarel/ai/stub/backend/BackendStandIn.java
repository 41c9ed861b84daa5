// Stand-in for the app's backend (the main API and the live API with its chat websocket), which can't be
// had here. A small working replacement on okhttp's MockWebServer: in-memory state, every answer computed
// from the request and that state. It binds 127.0.0.1 on a free port, inside the tests' JVM (start/stop)
// or as its own process (main), and prints its URLs and the SMS codes it issues to stdout. Each area's routes sit
// in their own class beside it (LiveRoutes, LearnRoutes, LibraryRoutes, AigcRoutes, ArticleRoutes,
// DigitalHumanRoutes, DouyinRoutes); the files it hands out are served from /files/, the OSS-style store from /oss/.
package com.telsarel.ai.stub.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class BackendStandIn {

    // ── routing: one line a route (see routes()) ──

    /** Answers one request: returns the data of the envelope, or a MockResponse sent as it is. */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A business refusal: {code, msg} in the envelope, with this HTTP status. */
    public static final class Biz extends RuntimeException {
        final int code;
        final int http;
        final Object data;

        public Biz(int code, String msg) { this(code, msg, 200); }

        public Biz(int code, String msg, int http) { this(code, msg, http, null); }

        public Biz(int code, String msg, int http, Object data) {
            super(msg);
            this.code = code;
            this.http = http;
            this.data = data;
        }
    }

    private static final String MAIN = "/main/", LIVE = "/live/", FILES = "/files/", OSS = "/oss/";

    private record Route(String prefix, String method, String[] parts, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();

    public void mainRoute(String method, String path, Handler h) { route(MAIN, method, path, h); }

    public void liveRoute(String method, String path, Handler h) { route(LIVE, method, path, h); }

    public void fileRoute(String method, String path, Handler h) { route(FILES, method, path, h); }

    /** The OSS-style object store: the Aliyun OSS SDK sends path-style requests (/bucket/key) to an IP endpoint. */
    public void ossRoute(String method, String path, Handler h) { route(OSS, method, path, h); }

    private void route(String prefix, String method, String path, Handler h) {
        routes.add(new Route(prefix, method, path.split("/"), h));
    }

    private void routes() {
        mainRoute("POST", "auth/send-sms-code", this::sendSmsCode);
        mainRoute("POST", "auth/phone-register-or-login", this::phoneRegisterOrLogin);
        mainRoute("POST", "auth/phone-login", this::phoneLogin);
        mainRoute("POST", "auth/wechat-login", this::wechatLogin);
        mainRoute("POST", "auth/bind-phone", this::bindPhone);
        mainRoute("POST", "auth/bind-wechat", this::bindWechat);
        mainRoute("POST", "auth/change-password", this::changePassword);
        mainRoute("POST", "auth/refresh", this::refresh);
        mainRoute("GET", "auth/me", c -> obj("account", accountJson(c.account(), false), "merchant", merchantJson(c.account()),
            "subscriptions", List.of()));
        mainRoute("GET", "credits/quota/balance", this::quotaBalance);
        mainRoute("POST", "credits/quota/redeem", this::redeem);
        mainRoute("GET", "credits/balance", this::creditsBalance);
        mainRoute("GET", "public/app/version", c -> latestVersion);
        fileRoute("GET", "{name}", this::file);

        liveRoute("POST", "api/auth/saas-login", this::saasLogin);
        liveRoute("GET", "api/content/categories", c -> where(categories, "type", c.query("type")));
        liveRoute("GET", "api/content/banners", c -> sorted(banners));
        liveRoute("GET", "api/courses", this::coursePage);
        liveRoute("GET", "api/live/rooms", c -> where(rooms, "status", c.query("status")));
        liveRoute("GET", "api/live/rooms/{id}/messages", c -> chat.getOrDefault(c.id("id"), List.of()));
        liveRoute("GET", "api/admin/stats/summary", this::stats);
        liveRoute("GET", "api/content/articles", c -> articles);
        liveRoute("GET", "ws/live/{roomId}", this::chatSocket);
        live = new LiveRoutes(this);
        learn = new LearnRoutes(this);
        library = new LibraryRoutes(this);
        new AigcRoutes(this);
        new ArticleRoutes(this);
        new DigitalHumanRoutes(this);
        new DouyinRoutes(this);
    }

    /** Route groups that keep state a test may look at. */
    public LiveRoutes live;
    public LearnRoutes learn;
    public LibraryRoutes library;

    /** One request as a handler sees it. */
    public final class Call {
        public final RecordedRequest request;
        public final Map<String, String> path = new HashMap<>();
        private Map<String, Object> body;

        Call(RecordedRequest request) { this.request = request; }

        public String query(String name) { return request.getRequestUrl().queryParameter(name); }

        public long id(String name) { return Long.parseLong(path.get(name)); }

        @SuppressWarnings("unchecked")
        public Map<String, Object> body() throws IOException {
            if (body == null) {
                String text = request.getBody().clone().readUtf8();
                body = text.isBlank() ? new HashMap<>() : (Map<String, Object>) json.fromJson(text);
            }
            return body;
        }

        /** A part of a multipart body, or null. */
        public Part part(String name) throws IOException {
            String type = request.getHeader("Content-Type");
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            try (MultipartReader reader = new MultipartReader(request.getBody().clone(), boundary)) {
                for (MultipartReader.Part p; (p = reader.nextPart()) != null; ) {
                    String disposition = String.valueOf(p.headers().get("Content-Disposition"));
                    if (!disposition.contains("name=\"" + name + "\"")) continue;
                    Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(disposition);
                    return new Part(m.find() ? m.group(1) : name, p.headers().get("Content-Type"), p.body().readByteArray());
                }
            }
            return null;
        }

        /** A body field as text; null when absent. */
        public String str(String field) throws IOException {
            Object v = body().get(field);
            return v == null ? null : v.toString();
        }

        /** The account of the Bearer access token; HTTP 401 when it is missing, unknown or expired. */
        public Account account() {
            String h = request.getHeader("Authorization");
            Token t = h == null ? null : accessTokens.get(h.replaceFirst("^Bearer ", ""));
            if (t == null || t.expiresAt <= now()) throw new Biz(40101, "登录已过期, 请重新登录", 401);
            return accounts.get(t.accountId);
        }

        /** The live user of the X-User-Token header; HTTP 401 when unknown. */
        public Account liveUser() {
            Long id = liveTokens.get(String.valueOf(request.getHeader("X-User-Token")));
            if (id == null) throw new Biz(401, "未登录", 401);
            return accounts.get(id);
        }
    }

    public record Part(String filename, String contentType, byte[] bytes) {}

    // ── state ──

    public static final class Account {
        public final long id;
        public String phone, password, wechatOpenId, nickname;
        public int mustChangePassword;
        /** Purchases stay in force: a new account has no quota, no credits, no activation. */
        public int quota, credits;
        public String quotaExpiresAt;

        Account(long id) { this.id = id; }
    }

    private record Token(long accountId, long expiresAt) {}

    private record Sms(String code, long expiresAt) {}

    /** Seconds an access token lives; a test may shorten it. */
    public volatile long accessTokenTtlSeconds = 3600;
    private static final long REFRESH_TTL_MS = 30L * 24 * 3600 * 1000, SMS_TTL_MS = 300_000;

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    final Map<String, Long> liveTokens = new HashMap<>();
    /** Files handed out or uploaded, by name under /files/. */
    private final Map<String, byte[]> stored = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private Map<String, Object> latestVersion;
    private long clockOffsetMs;

    public final List<Map<String, Object>> categories = new ArrayList<>(), banners = new ArrayList<>(),
        courses = new ArrayList<>(), rooms = new ArrayList<>(), articles = new ArrayList<>();
    private final Map<Long, List<Map<String, Object>>> chat = new HashMap<>();
    private final Map<Long, Set<WebSocket>> chatSockets = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final MockWebServer server = new MockWebServer();

    // ── start / stop / test controls ──

    public static BackendStandIn start() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        BackendStandIn b = new BackendStandIn();
        b.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return b.dispatch(request);
            }
        });
        b.server.start(InetAddress.getByName("127.0.0.1"), 0);
        b.seedLive();
        b.routes();
        return b;
    }

    public void stop() throws IOException { server.shutdown(); }

    private String base() { return "http://127.0.0.1:" + server.getPort(); }

    public String mainApiUrl() { return base() + MAIN; }

    public String liveApiUrl() { return base() + LIVE; }

    public String liveWsUrl() { return "ws://127.0.0.1:" + server.getPort() + LIVE + "ws/live"; }

    public String filesUrl() { return base() + FILES; }

    /** The OSS endpoint the STS answer names. */
    public String ossEndpoint() { return base(); }

    /** The last SMS code issued to this phone for this purpose ("login" or "bind"), or null. */
    public synchronized String smsCode(String phone, String purpose) { return lastSms.get(phone + "/" + purpose); }

    public synchronized Account account(String phone) {
        return accounts.values().stream().filter(a -> phone.equals(a.phone)).findFirst().orElse(null);
    }

    /** Gives the account of this phone a password (creating the account if needed). */
    public synchronized Account setPassword(String phone, String password) {
        Account a = account(phone) != null ? account(phone) : newAccount(phone);
        a.password = password;
        return a;
    }

    /** Moves the stand-in's clock on, e.g. past accessTokenTtlSeconds so the next call gets a 401. */
    public synchronized void advanceClock(long seconds) { clockOffsetMs += seconds * 1000; }

    /** Makes the version check announce this version, with its package served here. */
    public synchronized void publishVersion(int versionCode, String releaseNotes) {
        latestVersion = obj("android_version_code", versionCode,
            "android_apk_url", filesUrl() + "app-" + versionCode + ".apk", "android_release_notes", releaseNotes);
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn b = start();
        String urls = "MAIN_API_URL=" + b.mainApiUrl() + "\nLIVE_API_URL=" + b.liveApiUrl()
            + "\nLIVE_WS_URL=" + b.liveWsUrl() + "\n";
        System.out.print(urls);
        if (args.length > 0) Files.writeString(Paths.get(args[0]), urls);
        System.out.flush();
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
        System.out.flush();
    }

    long now() { return System.currentTimeMillis() + clockOffsetMs; }

    String iso(long millis) {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).withNano(0));
    }

    // ── dispatch ──

    private synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        for (Route r : routes) {
            if (!path.startsWith(r.prefix) || !r.method.equals(request.getMethod())) continue;
            String[] parts = path.substring(r.prefix.length()).split("/");
            if (parts.length != r.parts.length) continue;
            Call c = new Call(request);
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (r.parts[i].startsWith("{")) c.path.put(r.parts[i].substring(1, r.parts[i].length() - 1), parts[i]);
                else match = r.parts[i].equals(parts[i]);
            }
            if (match) return answer(r.prefix, c, r.handler);
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse answer(String prefix, Call c, Handler h) {
        int http = 200, code = 0;
        String msg = "ok";
        Object data = null;
        try {
            data = h.handle(c);
            if (data instanceof MockResponse response) return response;
        } catch (Biz e) {
            http = e.http;
            code = e.code;
            msg = e.getMessage();
            data = e.data;
        } catch (Exception e) {
            log("bad request " + c.request.getPath() + ": " + e);
            http = 400;
            code = 4000;
            msg = "bad request: " + e;
        }
        Map<String, Object> envelope = prefix.equals(LIVE)
            ? obj("code", code, "message", msg, "data", data, "timestamp", now())
            : obj("code", code, "msg", msg, "data", data);
        return new MockResponse().setResponseCode(http)
            .setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toJson(envelope));
    }

    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ── main API: accounts ──

    private Account newAccount(String phone) {
        Account a = new Account(accounts.size() + 1L);
        a.phone = phone;
        a.password = "123456"; // the initial password the app announces to a new account
        a.nickname = "用户" + (phone != null ? phone.substring(phone.length() - 4) : a.id);
        accounts.put(a.id, a);
        return a;
    }

    private Map<String, Object> accountJson(Account a, boolean autoRegistered) {
        return obj("id", a.id, "username", a.phone != null ? a.phone : "wx_" + a.id, "nickname", a.nickname,
            "is_main", 1, "phone", a.phone, "must_change_password", a.mustChangePassword,
            "auto_registered", autoRegistered, "wechat_bound", a.wechatOpenId != null);
    }

    /** Each account is its own merchant: the id is the account's, the merchant number is made from it. */
    private static Map<String, Object> merchantJson(Account a) {
        return obj("id", a.id, "merchant_no", String.format("M%08d", a.id));
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private Map<String, Object> login(Account a, boolean autoRegistered) {
        String access = newToken(), refresh = newToken();
        accessTokens.put(access, new Token(a.id, now() + accessTokenTtlSeconds * 1000));
        refreshTokens.put(refresh, new Token(a.id, now() + REFRESH_TTL_MS));
        return obj("access_token", access, "refresh_token", refresh, "expires_in", accessTokenTtlSeconds,
            "token_type", "Bearer", "account", accountJson(a, autoRegistered), "merchant", merchantJson(a),
            "subscriptions", List.of());
    }

    private static String phoneOf(Call c) throws IOException {
        String phone = c.str("phone");
        if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) throw new Biz(4001, "手机号格式不正确");
        return phone;
    }

    private Object sendSmsCode(Call c) throws IOException {
        String phone = phoneOf(c), purpose = c.str("purpose") == null ? "login" : c.str("purpose");
        if (!purpose.equals("login") && !purpose.equals("bind")) throw new Biz(4001, "不支持的验证码用途: " + purpose);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone + "/" + purpose, new Sms(code, now() + SMS_TTL_MS));
        lastSms.put(phone + "/" + purpose, code);
        log("SMS code for " + phone + " (" + purpose + "): " + code);
        return obj("expires_in", SMS_TTL_MS / 1000, "test_mode", false);
    }

    /** Spends the SMS code sent to this phone for this purpose; refuses a wrong or expired one. */
    private void takeSms(String phone, String purpose, String code) {
        Sms s = smsCodes.get(phone + "/" + purpose);
        if (s == null || s.expiresAt <= now() || !s.code.equals(code)) throw new Biz(4001, "验证码错误或已过期");
        smsCodes.remove(phone + "/" + purpose);
    }

    private Object phoneRegisterOrLogin(Call c) throws IOException {
        String phone = phoneOf(c);
        takeSms(phone, "login", c.str("code"));
        Account a = account(phone);
        return a != null ? login(a, false) : login(newAccount(phone), true);
    }

    private Object phoneLogin(Call c) throws IOException {
        Account a = account(phoneOf(c));
        if (a == null) throw new Biz(4004, "该手机号未注册");
        if (a.password == null || !a.password.equals(c.str("password"))) throw new Biz(4001, "手机号或密码错误");
        return login(a, false);
    }

    private Account byOpenId(String openId) {
        return accounts.values().stream().filter(a -> openId.equals(a.wechatOpenId)).findFirst().orElse(null);
    }

    /** The stand-in can't ask WeChat, so the open id is derived from the auth code. */
    private static String openIdOf(Call c) throws IOException {
        String code = c.str("code");
        if (code == null || code.isBlank()) throw new Biz(4001, "缺少微信授权码");
        return "wx-" + code;
    }

    private Object wechatLogin(Call c) throws IOException {
        String openId = openIdOf(c);
        Account a = byOpenId(openId);
        if (a != null) return login(a, false);
        a = newAccount(null);
        a.wechatOpenId = openId;
        return login(a, true);
    }

    private Object bindWechat(Call c) throws IOException {
        Account a = c.account();
        String openId = openIdOf(c);
        Account other = byOpenId(openId);
        if (other != null && other != a) throw new Biz(4001, "该微信已绑定其他账号");
        a.wechatOpenId = openId;
        return null;
    }

    private Object bindPhone(Call c) throws IOException {
        Account a = c.account();
        String phone = phoneOf(c);
        takeSms(phone, "bind", c.str("code"));
        Account other = account(phone);
        if (other != null && other != a) throw new Biz(4001, "该手机号已绑定其他账号");
        a.phone = phone;
        return obj("phone", phone);
    }

    private Object changePassword(Call c) throws IOException {
        Account a = c.account();
        String newPassword = c.str("new_password");
        if (a.password == null || !a.password.equals(c.str("old_password"))) throw new Biz(4001, "原密码错误");
        if (newPassword == null || newPassword.isBlank()) throw new Biz(4001, "新密码不能为空");
        a.password = newPassword;
        a.mustChangePassword = 0;
        return null;
    }

    private Object refresh(Call c) throws IOException {
        Token t = refreshTokens.remove(String.valueOf(c.str("refresh_token")));
        if (t == null || t.expiresAt <= now()) throw new Biz(40102, "登录已失效, 请重新登录");
        Map<String, Object> fresh = login(accounts.get(t.accountId), false);
        return obj("access_token", fresh.get("access_token"), "refresh_token", fresh.get("refresh_token"),
            "expires_in", fresh.get("expires_in"));
    }

    // ── main API: quota, credits, files ──

    private Object quotaBalance(Call c) {
        Account a = c.account();
        boolean expired = a.quotaExpiresAt != null && a.quotaExpiresAt.compareTo(iso(now())) < 0;
        return obj("remaining", a.quota, "expires_at", a.quotaExpiresAt,
            "is_low", a.quota > 0 && a.quota < 100, "is_expired", expired);
    }

    /** An activation code is a licence key, which the stand-in can't honour: always refused as not found. */
    private Object redeem(Call c) throws IOException {
        c.account();
        log("activation code refused: " + c.str("code"));
        throw new Biz(7002, "激活码不存在");
    }

    private Object creditsBalance(Call c) {
        Account a = c.account();
        return obj("merchant_no", merchantJson(a).get("merchant_no"), "balance", a.credits, "total_recharged", a.credits, "total_consumed", 0);
    }

    /** Keeps these bytes under this name and returns the URL that serves them. */
    public synchronized String store(String name, byte[] bytes) {
        stored.put(name, bytes);
        return filesUrl() + name;
    }

    /** The bytes stored or made under this name, or null. */
    synchronized byte[] stored(String name) { return stored.get(name); }

    /**
     * Makes a media file with ffmpeg, named by its extension: .mp4 / .flv a clip of a colour taken from the name
     * with a tone, .mp3 / .m4a / .wav a tone; kept under the name and served from /files/.
     */
    public synchronized String media(String name, double seconds) throws IOException {
        if (stored.containsKey(name)) return filesUrl() + name;
        String ext = name.substring(name.lastIndexOf('.') + 1);
        int freq = 300 + Math.floorMod(name.hashCode(), 600);
        java.io.File out = java.io.File.createTempFile("standin-", "." + ext);
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-loglevel", "error"));
        if (ext.equals("mp4") || ext.equals("flv")) {
            cmd.addAll(List.of("-f", "lavfi", "-i", String.format("color=c=0x%06x:s=320x568:r=25:d=%s",
                name.hashCode() & 0xFFFFFF, seconds)));
        }
        cmd.addAll(List.of("-f", "lavfi", "-i", "sine=frequency=" + freq + ":duration=" + seconds));
        if (ext.equals("mp4") || ext.equals("flv")) cmd.addAll(List.of("-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac"));
        cmd.addAll(List.of("-t", String.valueOf(seconds), out.getPath()));
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String err = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("ffmpeg failed: " + err);
            return store(name, Files.readAllBytes(out.toPath()));
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            out.delete();
        }
    }

    /** The duration in seconds that ffprobe reads from these bytes, or -1 when it can't read them as media. */
    static double probeSeconds(byte[] bytes) throws IOException {
        java.io.File f = java.io.File.createTempFile("standin-probe-", ".bin");
        try {
            Files.write(f.toPath(), bytes);
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                f.getPath()).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            return p.waitFor() == 0 && out.matches("[0-9.]+") ? Double.parseDouble(out) : -1;
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            f.delete();
        }
    }

    /** Files it hands out: what was stored under the name, a media file made for it, a PNG in a colour taken from the name, else bytes naming the file. */
    private Object file(Call c) throws IOException {
        String name = c.path.get("name");
        if (name.matches(".*\\.(mp4|flv|mp3|m4a|wav)$")) media(name, 6); // longer than the render's 5 s slice
        if (stored.containsKey(name)) return new MockResponse().setBody(new Buffer().write(stored.get(name)));
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, name.hashCode() & 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
        return new MockResponse().setBody(new Buffer().write(bytes));
    }

    // ── live API ──

    private void seedLive() {
        String cover = filesUrl() + "cover-";
        categories.add(obj("id", 1L, "name", "AI创作", "type", "COURSE", "sortOrder", 1, "status", "ACTIVE"));
        categories.add(obj("id", 2L, "name", "AI工具", "type", "COURSE", "sortOrder", 2, "status", "ACTIVE"));
        categories.add(obj("id", 3L, "name", "AI创业", "type", "COURSE", "sortOrder", 3, "status", "ACTIVE"));
        categories.add(obj("id", 4L, "name", "行业资讯", "type", "ARTICLE", "sortOrder", 4, "status", "ACTIVE"));
        banners.add(obj("id", 1L, "title", "AI 创作公开课", "description", "每周直播", "tag", "直播", "target", "ROOM",
            "targetUrl", "1", "imageUrl", cover + "banner-1.png", "sortOrder", 1, "status", "ACTIVE"));
        courses.add(obj("id", 1L, "title", "AI 短视频入门", "coverUrl", cover + "course-1.png", "category", "AI创作",
            "teacherId", 1L, "teacherName", "李老师", "price", 0.0, "status", "PUBLISHED",
            "description", "从脚本到成片", "lessonCount", 3, "studentCount", 12));
        courses.add(obj("id", 2L, "title", "AI 工具实战", "coverUrl", cover + "course-2.png", "category", "AI工具",
            "teacherId", 2L, "teacherName", "王老师", "price", 99.0, "status", "PUBLISHED",
            "description", "常用工具上手", "lessonCount", 5, "studentCount", 8));
        rooms.add(obj("id", 1L, "title", "AI 创作公开课", "coverUrl", cover + "room-1.png", "teacherName", "李老师",
            "status", "SCHEDULED", "scheduledStartAt", iso(now() + 3_600_000), "onlineCount", 0,
            "reservationCount", 0, "maxMicUsers", 4));
        articles.add(obj("id", 1L, "title", "用 AI 写好短视频脚本", "categoryName", "行业资讯",
            "summary", "三步写出脚本", "coverUrl", cover + "article-1.png", "viewCount", 0));
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> list) {
        return list.stream().sorted(Comparator.comparingInt(m -> (Integer) m.getOrDefault("sortOrder", 0)))
            .collect(Collectors.toList());
    }

    /** The items whose field equals the value; all when no value is asked for. */
    private static List<Map<String, Object>> where(List<Map<String, Object>> list, String field, String value) {
        return sorted(list.stream().filter(m -> value == null || value.equals(m.get(field))).collect(Collectors.toList()));
    }

    private Object coursePage(Call c) {
        int page = c.query("page") == null ? 1 : Integer.parseInt(c.query("page"));
        int size = c.query("pageSize") == null ? 10 : Integer.parseInt(c.query("pageSize"));
        int from = Math.min((page - 1) * size, courses.size()), to = Math.min(from + size, courses.size());
        return obj("list", courses.subList(from, to), "total", courses.size(), "page", page, "pageSize", size);
    }

    private Object stats(Call c) {
        long live = rooms.stream().filter(r -> "LIVE".equals(r.get("status"))).count();
        long scheduled = rooms.stream().filter(r -> "SCHEDULED".equals(r.get("status"))).count();
        long teachers = courses.stream().map(m -> m.get("teacherName")).distinct().count();
        return obj("courseCount", courses.size(), "liveCount", live, "liveRoomCount", rooms.size(),
            "teacherCount", teachers, "scheduledCount", scheduled);
    }

    /** Exchanges a valid main-API access token for a live token. */
    private Object saasLogin(Call c) throws IOException {
        Token t = accessTokens.get(String.valueOf(c.str("saasAccessToken")));
        if (t == null || t.expiresAt <= now()) throw new Biz(40101, "平台登录已过期, 请重新登录");
        Account a = accounts.get(t.accountId);
        return liveLogin(a);
    }

    /** Issues a live token for this account. */
    Map<String, Object> liveLogin(Account a) {
        String token = newToken();
        liveTokens.put(token, a.id);
        return obj("token", token, "userId", a.id, "nickname", a.nickname);
    }

    /** The room's chat: each text a client sends comes back to everyone in the room as a message. */
    private Object chatSocket(Call c) {
        long roomId = c.id("roomId");
        Long userId = liveTokens.get(String.valueOf(c.query("token")));
        if (userId == null) return new MockResponse().setResponseCode(401);
        Account user = accounts.get(userId);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (BackendStandIn.this) {
                    chatSockets.computeIfAbsent(roomId, k -> new HashSet<>()).add(ws);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onMessage(WebSocket ws, String text) {
                synchronized (BackendStandIn.this) {
                    Object in;
                    try {
                        in = json.fromJson(text);
                    } catch (Exception e) {
                        in = null;
                    }
                    Map<String, Object> m = in instanceof Map ? (Map<String, Object>) in : obj("content", text);
                    Map<String, Object> msg = obj("type", m.getOrDefault("type", "CHAT"), "roomId", roomId,
                        "userId", user.id, "nickname", user.nickname, "content", m.get("content"), "createdAt", now());
                    chat.computeIfAbsent(roomId, k -> new ArrayList<>()).add(msg);
                    for (WebSocket s : chatSockets.getOrDefault(roomId, Set.of())) s.send(json.toJson(msg));
                }
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) { gone(ws); }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) { gone(ws); }

            private void gone(WebSocket ws) {
                synchronized (BackendStandIn.this) {
                    chatSockets.getOrDefault(roomId, new HashSet<>()).remove(ws);
                }
            }
        });
    }
}
