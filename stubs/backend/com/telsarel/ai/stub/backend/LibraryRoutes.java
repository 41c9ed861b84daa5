// Stand-in for the main API's mixcut library sync, BGM library (public, private, STS sign and the OSS-style
// object store the STS answer points at) and render quota consume / refund (part of BackendStandIn).
// Quota is a purchase: nothing here grants it, so a new account's consume is refused.
package com.telsarel.ai.stub.backend;

import static com.telsarel.ai.stub.backend.BackendStandIn.obj;

import com.telsarel.ai.stub.backend.BackendStandIn.Account;
import com.telsarel.ai.stub.backend.BackendStandIn.Biz;
import com.telsarel.ai.stub.backend.BackendStandIn.Call;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class LibraryRoutes {
    private final BackendStandIn backend;
    private static final String BUCKET = "oss";

    public final Map<Long, Map<String, Map<String, Object>>> libraries = new HashMap<>();
    public final List<Map<String, Object>> publicBgm = new ArrayList<>(), privateBgm = new ArrayList<>();
    /** STS grants by access key id: {accountId, ossKey, securityToken}. */
    private final Map<String, Map<String, Object>> grants = new HashMap<>();
    /** Objects put to the OSS store, by key. */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** Quota consumed by client_task_id: {accountId, count, refunded}. */
    public final Map<String, Map<String, Object>> consumptions = new LinkedHashMap<>();
    private long lastTrackId;

    LibraryRoutes(BackendStandIn backend) {
        this.backend = backend;
        backend.mainRoute("POST", "video-mix/libraries/sync", this::sync);
        backend.mainRoute("GET", "video-mix/libraries", c -> obj("libraries", new ArrayList<>(libs(c.account()).values())));
        backend.mainRoute("DELETE", "video-mix/libraries/{sync_id}", this::deleteLibrary);
        backend.mainRoute("GET", "bgm/library", this::merged);
        backend.mainRoute("GET", "bgm/public", this::listPublic);
        backend.mainRoute("GET", "bgm/private", c -> page(privateItems(c.account(), c.query("category")), 0, 1000));
        backend.mainRoute("GET", "bgm/public/{bgm_id}", c -> publicTrack(c.id("bgm_id")));
        backend.mainRoute("POST", "bgm/sts-sign", this::stsSign);
        backend.mainRoute("POST", "bgm/private/upload", this::uploadPrivate);
        backend.mainRoute("DELETE", "bgm/private/{bgm_id}", this::deletePrivate);
        backend.mainRoute("POST", "bgm/preview-mix", this::previewMix);
        backend.ossRoute("PUT", "{key}", this::ossPut);
        backend.ossRoute("GET", "{key}", this::ossGet);
        backend.mainRoute("POST", "credits/quota/consume", this::consume);
        backend.mainRoute("POST", "credits/quota/refund", this::refund);
        String[][] seed = {{"轻快节奏", "upbeat"}, {"温柔钢琴", "calm"}, {"科技感电子", "tech"}};
        for (int i = 0; i < seed.length; i++) {
            long id = i + 1L;
            publicBgm.add(obj("id", id, "display_name", seed[i][0], "description", seed[i][0] + "背景音乐", "category", seed[i][1],
                "license", "CC0", "duration_ms", 6000, "mime_type", "audio/mpeg", "oss_key", "bgm-public-" + id + ".mp3",
                "oss_bucket", BUCKET, "oss_region", "cn-hangzhou", "sort_order", i + 1, "status", "active",
                "tags", seed[i][1], "created_at", backend.iso(backend.now())));
        }
    }

    // ── libraries ──

    private Map<String, Map<String, Object>> libs(Account a) {
        return libraries.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
    }

    /** Keeps each library sent unless the server's copy is newer; answers the account's whole list. */
    @SuppressWarnings("unchecked")
    private Object sync(Call c) throws Exception {
        Map<String, Map<String, Object>> mine = libs(c.account());
        for (Object o : (List<Object>) c.body().getOrDefault("libraries", List.of())) {
            Map<String, Object> lib = (Map<String, Object>) o;
            String syncId = String.valueOf(lib.get("sync_id"));
            if (syncId.isBlank()) throw new Biz(4001, "sync_id 不能为空");
            Map<String, Object> have = mine.get(syncId);
            double updated = ((Number) lib.getOrDefault("updated_at", 0)).doubleValue();
            if (have == null || ((Number) have.get("updated_at")).doubleValue() <= updated) {
                Map<String, Object> kept = new LinkedHashMap<>(lib);
                for (String k : List.of("bucket_count", "slice_seconds", "local_max_duration_sec", "sliced_count", "total_slices",
                    "created_at", "updated_at")) {
                    if (kept.get(k) instanceof Number n) kept.put(k, n.longValue());
                }
                mine.put(syncId, kept);
            }
        }
        return obj("libraries", new ArrayList<>(mine.values()));
    }

    private Object deleteLibrary(Call c) {
        if (libs(c.account()).remove(c.path.get("sync_id")) == null) throw new Biz(404, "资料库不存在");
        return null;
    }

    // ── BGM ──

    private Map<String, Object> publicTrack(long id) {
        return publicBgm.stream().filter(m -> ((Long) m.get("id")) == id).findFirst().orElseThrow(() -> new Biz(404, "音乐不存在"));
    }

    private Map<String, Object> publicItem(Map<String, Object> m) {
        String url = backend.filesUrl() + m.get("oss_key");
        return obj("origin", "public", "id", m.get("id"), "display_name", m.get("display_name"), "category", m.get("category"),
            "duration_ms", m.get("duration_ms"), "size_bytes", 0, "preview_url", url, "remote_url", url,
            "status", m.get("status"), "sort_order", m.get("sort_order"), "created_at", m.get("created_at"));
    }

    private List<Map<String, Object>> publicItems(String category) {
        return publicBgm.stream().filter(m -> category == null || category.equals(m.get("category")))
            .map(this::publicItem).collect(Collectors.toList());
    }

    private List<Map<String, Object>> privateItems(Account a, String category) {
        return privateBgm.stream().filter(m -> ((Long) m.get("owner")) == a.id)
            .filter(m -> category == null || category.equals(m.get("category")))
            .map(m -> obj("origin", "private", "id", m.get("id"), "display_name", m.get("display_name"), "category", m.get("category"),
                "duration_ms", m.get("duration_ms"), "size_bytes", m.get("size_bytes"), "preview_url", m.get("remote_url"),
                "remote_url", m.get("remote_url"), "status", "active", "created_at", m.get("created_at")))
            .collect(Collectors.toList());
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int page, int size) {
        int from = Math.min(page * size, all.size()), to = Math.min(from + size, all.size());
        return obj("items", all.subList(from, to), "total", all.size(), "page", page, "page_size", size);
    }

    private Object listPublic(Call c) {
        int page = c.query("page") == null ? 0 : Integer.parseInt(c.query("page"));
        int size = c.query("page_size") == null ? 20 : Integer.parseInt(c.query("page_size"));
        return page(publicItems(c.query("category")), page, size);
    }

    private Object merged(Call c) {
        Account a = c.account();
        String origin = c.query("origin") == null ? "all" : c.query("origin"), category = c.query("category");
        List<Map<String, Object>> all = new ArrayList<>();
        if (!origin.equals("private")) all.addAll(publicItems(category));
        if (!origin.equals("public")) all.addAll(privateItems(a, category));
        return page(all, 0, Math.max(all.size(), 1));
    }

    /** Temporary credentials for putting one object, named by the server, to the stand-in's OSS store. */
    private Object stsSign(Call c) throws Exception {
        Account a = c.account();
        String filename = String.valueOf(c.str("filename"));
        if (c.body().get("size") == null || ((Number) c.body().get("size")).longValue() <= 0) throw new Biz(4001, "文件大小无效");
        String ossKey = "bgm-" + a.id + "-" + backend.newToken().substring(0, 8) + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String keyId = "STS." + backend.newToken().substring(0, 16), secret = backend.newToken(), token = backend.newToken();
        grants.put(keyId, obj("accountId", a.id, "ossKey", ossKey, "securityToken", token));
        return obj("access_key_id", keyId, "access_key_secret", secret, "security_token", token, "bucket", BUCKET,
            "region", "cn-hangzhou", "oss_key", ossKey, "expires_in", 3600, "endpoint", backend.ossEndpoint());
    }

    /** A PUT Object signed with a grant for this very key; answers as OSS does, with the ETag. */
    private Object ossPut(Call c) throws Exception {
        String key = c.path.get("key"), auth = String.valueOf(c.request.getHeader("Authorization"));
        // Only the access key id is taken from the header, and the signature after the colon is
        // never checked because the grant keeps no secret to check it with, whereas OSS rejects a
        // request whose signature doesn't match.
        String keyId = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : "";
        Map<String, Object> grant = grants.get(keyId);
        // A grant here never expires, though the sign answer gives expires_in 3600; OSS refuses
        // STS credentials once they have expired.
        if (grant == null || !key.equals(grant.get("ossKey"))
            || !String.valueOf(grant.get("securityToken")).equals(c.request.getHeader("x-oss-security-token"))) {
            return new MockResponse().setResponseCode(403).setHeader("Content-Type", "application/xml")
                .setBody("<Error><Code>AccessDenied</Code><Message>Access denied.</Message></Error>");
        }
        byte[] bytes = c.request.getBody().clone().readByteArray();
        objects.put(key, bytes);
        StringBuilder md5 = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) md5.append(String.format("%02X", x));
        return new MockResponse().setHeader("ETag", "\"" + md5 + "\"").setHeader("x-oss-request-id", backend.newToken());
    }

    /** An object put to the store, or a public track's audio (made with ffmpeg). */
    private Object ossGet(Call c) throws Exception {
        String key = c.path.get("key");
        if (!objects.containsKey(key) && publicBgm.stream().anyMatch(m -> key.equals(m.get("oss_key")))) {
            backend.media(key, 2);
            objects.put(key, backend.stored(key));
        }
        byte[] bytes = objects.get(key);
        // A missing key gives a bare 404 with no body, where OSS answers with an XML error whose
        // Code is NoSuchKey.
        if (bytes == null) return new MockResponse().setResponseCode(404);
        // No Content-Type or ETag header goes with the object, though OSS sends both on a GET.
        return new MockResponse().setBody(new Buffer().write(bytes));
    }

    /** Records an object this account put to the store as a private track. */
    private Object uploadPrivate(Call c) throws Exception {
        Account a = c.account();
        String key = String.valueOf(c.str("oss_key"));
        Map<String, Object> grant = grants.values().stream().filter(g -> key.equals(g.get("ossKey"))).findFirst().orElse(null);
        if (grant == null || ((Long) grant.get("accountId")) != a.id || !objects.containsKey(key)) {
            throw new Biz(4004, "OSS 对象不存在: " + key);
        }
        String name = c.str("display_name");
        if (name == null || name.isBlank()) throw new Biz(4001, "display_name 不能为空");
        Map<String, Object> track = obj("id", ++lastTrackId, "origin", "private", "display_name", name,
            "category", c.str("category"), "file_name", key,
            "duration_ms", ((Number) c.body().getOrDefault("duration_ms", 0)).intValue(), "size_bytes", (long) objects.get(key).length,
            "mime_type", "audio/mpeg", "oss_key", key, "remote_url", backend.ossEndpoint() + "/" + BUCKET + "/" + key,
            "source_url", c.str("source_url"), "source_type", c.body().getOrDefault("source_type", "upload"),
            "created_at", backend.iso(backend.now()), "updated_at", backend.iso(backend.now()));
        privateBgm.add(track);
        Map<String, Object> answer = new LinkedHashMap<>(track);
        track.put("owner", a.id);
        return answer;
    }

    private Object deletePrivate(Call c) {
        Account a = c.account();
        long id = c.id("bgm_id");
        if (!privateBgm.removeIf(m -> ((Long) m.get("id")) == id && ((Long) m.get("owner")) == a.id)) {
            throw new Biz(404, "音乐不存在");
        }
        return null;
    }

    /** A preview as long as the text takes to read (0.25 s a character, 2–10 s), made for this text and track. */
    private Object previewMix(Call c) throws Exception {
        c.account();
        String text = String.valueOf(c.str("tts_text"));
        if (text.isBlank()) throw new Biz(4001, "tts_text 不能为空");
        double seconds = Math.max(2, Math.min(10, text.length() * 0.25));
        String name = "mix-" + Integer.toHexString((text + c.str("bgm_id") + c.str("bgm_origin") + c.str("voice_id")).hashCode()) + ".mp3";
        return obj("prely_url", backend.media(name, seconds), "duration_ms", (int) (seconds * 1000));
    }

    // ── render quota ──

    private Object consume(Call c) throws Exception {
        Account a = c.account();
        String taskId = c.str("client_task_id");
        int count = ((Number) c.body().getOrDefault("count", 1)).intValue();
        if (taskId == null || taskId.isBlank() || count <= 0) throw new Biz(4001, "参数错误");
        Map<String, Object> done = consumptions.get(taskId);
        if (done != null) return obj("consumed", done.get("count"), "client_task_id", taskId, "remaining", a.quota);
        boolean expired = a.quotaExpiresAt != null && a.quotaExpiresAt.compareTo(backend.iso(backend.now())) < 0;
        if (expired || a.quota < count) throw new Biz(7005, "渲染额度余额不足 (INSUFFICIENT_RENDER_QUOTA)", 402);
        a.quota -= count;
        consumptions.put(taskId, obj("accountId", a.id, "count", count, "refunded", 0));
        return obj("consumed", count, "client_task_id", taskId, "remaining", a.quota);
    }

    /** Gives back at most what this task consumed and has not had back yet. */
    private Object refund(Call c) throws Exception {
        Account a = c.account();
        String taskId = c.str("client_task_id");
        Map<String, Object> done = consumptions.get(taskId);
        if (done == null || ((Long) done.get("accountId")) != a.id) throw new Biz(4004, "未找到该任务的扣费记录");
        int asked = ((Number) c.body().getOrDefault("count", 1)).intValue();
        int n = Math.max(0, Math.min(asked, (Integer) done.get("count") - (Integer) done.get("refunded")));
        done.put("refunded", (Integer) done.get("refunded") + n);
        a.quota += n;
        return obj("refunded", n, "client_task_id", taskId, "remaining", a.quota);
    }
}
