// Stand-in for the main API's video → article tasks (part of BackendStandIn). Speech recognition and the LLM can't
// be had, so the transcript, fix and rewrite are derived from the source (its link or the uploaded file and its
// length as ffprobe reads it). A task moves one status on at each read of its detail: 0 → 1 → 2 → 3 → 4, or to
// 5 when ffprobe can't read an uploaded file. A rewrite costs one credit.
package com.telsarel.ai.stub.backend;

import static com.telsarel.ai.stub.backend.BackendStandIn.obj;

import com.telsarel.ai.stub.backend.BackendStandIn.Account;
import com.telsarel.ai.stub.backend.BackendStandIn.Biz;
import com.telsarel.ai.stub.backend.BackendStandIn.Call;
import com.telsarel.ai.stub.backend.BackendStandIn.Part;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class ArticleRoutes {
    private final BackendStandIn backend;
    public final List<Map<String, Object>> tasks = new ArrayList<>();
    /** The source video of each task. */
    private final Map<Long, byte[]> sources = new LinkedHashMap<>();
    private long lastId;

    ArticleRoutes(BackendStandIn backend) {
        this.backend = backend;
        backend.mainRoute("POST", "article/submit", this::submit);
        backend.mainRoute("POST", "article/upload", this::upload);
        backend.mainRoute("GET", "article/list", this::list);
        backend.mainRoute("GET", "article/{task_id}", this::detail);
        backend.mainRoute("POST", "article/{task_id}/fix", this::fix);
        backend.mainRoute("POST", "article/{task_id}/rewrite", this::rewrite);
        backend.mainRoute("POST", "article/{task_id}/save-transcript", this::saveTranscript);
        backend.mainRoute("DELETE", "article/{task_id}", this::delete);
        backend.mainRoute("GET", "article/{task_id}/prefill-video", this::prefill);
        backend.mainRoute("GET", "article/{task_id}/download", this::download);
    }

    private Map<String, Object> newTask(Account a, String sourceUrl, String platform, String title, byte[] source, double seconds) {
        long id = ++lastId;
        Map<String, Object> t = obj("id", id, "accountId", a.id, "source_url", sourceUrl, "platform", platform, "title", title,
            "status", 0, "error_msg", null, "created_at", backend.iso(backend.now()), "cover_url", backend.filesUrl() + "article-cover-" + id + ".png",
            "seconds", seconds, "transcript", null, "srt_url", null);
        tasks.add(t);
        sources.put(id, source);
        return obj("id", id, "task_id", id, "status", 0, "title", title);
    }

    /** The link found in the shared text; the stand-in can't fetch the platform, so it makes the source clip itself. */
    private Object submit(Call c) throws Exception {
        Account a = c.account();
        Matcher m = Pattern.compile("https?://[^\\s，。]+").matcher(String.valueOf(c.query("source_url")));
        if (!m.find()) throw new Biz(4001, "未识别到有效的视频链接");
        String url = m.group();
        String host = okhttp3.HttpUrl.parse(url) == null ? "" : okhttp3.HttpUrl.parse(url).host();
        String platform = host.contains("douyin") ? "douyin" : host.contains("kuaishou") ? "kuaishou"
            : host.contains("bilibili") || host.contains("b23.tv") ? "bilibili" : host.contains("xiaohongshu") || host.contains("xhslink") ? "xiaohongshu" : "other";
        String name = "article-source-" + Integer.toHexString(url.hashCode()) + ".mp4";
        backend.media(name, 3);
        return newTask(a, url, platform, platform + " 视频 " + url.replaceAll("/+$", "").substring(url.replaceAll("/+$", "").lastIndexOf('/') + 1), backend.stored(name), 3);
    }

    private Object upload(Call c) throws Exception {
        Account a = c.account();
        Part file = c.part("file");
        if (file == null || file.bytes().length == 0) throw new Biz(4001, "文件为空");
        String title = file.filename().contains(".") ? file.filename().substring(0, file.filename().lastIndexOf('.')) : file.filename();
        return newTask(a, null, "upload", title, file.bytes(), BackendStandIn.probeSeconds(file.bytes()));
    }

    private Map<String, Object> task(Call c) {
        Account a = c.account();
        long id = c.id("task_id");
        return tasks.stream().filter(t -> ((Long) t.get("id")) == id && ((Long) t.get("accountId")) == a.id).findFirst()
            .orElseThrow(() -> new Biz(404, "任务不存在"));
    }

    private static Map<String, Object> brief(Map<String, Object> t) {
        return obj("id", t.get("id"), "source_url", t.get("source_url"), "platform", t.get("platform"), "title", t.get("title"),
            "status", t.get("status"), "error_msg", t.get("error_msg"), "created_at", t.get("created_at"), "cover_url", t.get("cover_url"));
    }

    private Object list(Call c) {
        Account a = c.account();
        int page = c.query("page") == null ? 1 : Integer.parseInt(c.query("page"));
        int size = c.query("page_size") == null ? 20 : Integer.parseInt(c.query("page_size"));
        List<Map<String, Object>> all = tasks.stream().filter(t -> ((Long) t.get("accountId")) == a.id)
            .map(ArticleRoutes::brief).collect(Collectors.toList());
        Collections.reverse(all);
        int from = Math.min((page - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return obj("items", all.subList(from, to), "total", all.size(), "page", page, "page_size", size);
    }

    private Object detail(Call c) {
        Map<String, Object> t = task(c);
        int status = (Integer) t.get("status");
        if (status == 1 && (Double) t.get("seconds") < 0) {
            t.put("status", 5);
            t.put("error_msg", "无法识别的音视频文件");
        } else if (status < 4) {
            t.put("status", status + 1);
            if (status + 1 == 4) finish(t);
        }
        Map<String, Object> full = brief(t);
        if ((Integer) t.get("status") == 4) {
            String transcript = (String) t.get("transcript");
            full.put("meta_json", obj("duration", t.get("seconds"), "platform", t.get("platform")));
            full.put("transcript", transcript);
            full.put("srt_url", t.get("srt_url"));
            full.put("analysis_json", obj("summary", transcript.split("。")[0] + "。", "length", transcript.length()));
            full.put("script_json", paragraphs(transcript));
        }
        return full;
    }

    /** The transcript the stand-in derives from the source, with subtitles covering its length. */
    private void finish(Map<String, Object> t) {
        String transcript = String.format("这是《%s》的逐字稿, 视频时长 %.0f 秒。开头介绍了主题, 中间给出了要点, 结尾邀请大家关注", t.get("title"),
            (Double) t.get("seconds"));
        t.put("transcript", transcript);
        String srt = String.format("1\n00:00:00,000 --> 00:00:%02d,000\n%s\n", Math.max(1, (int) Math.round((Double) t.get("seconds"))), transcript);
        t.put("srt_url", backend.store("article-" + t.get("id") + ".srt", srt.getBytes(StandardCharsets.UTF_8)));
    }

    private static List<Map<String, Object>> paragraphs(String text) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String s : text.split("。")) if (!s.isBlank()) list.add(obj("paragraph_number", list.size() + 1, "copy", s.trim() + "。"));
        return list;
    }

    private Map<String, Object> done(Call c) {
        Map<String, Object> t = task(c);
        if ((Integer) t.get("status") != 4) throw new Biz(4009, "任务尚未完成");
        return t;
    }

    /** Chinese punctuation, single spaces, and a closing full stop. */
    private Object fix(Call c) {
        String original = (String) done(c).get("transcript");
        String corrected = original.trim().replaceAll("\\s*,\\s*", "，").replaceAll("\\s+", " ");
        if (!corrected.endsWith("。")) corrected += "。";
        return obj("corrected", corrected, "original", original);
    }

    /** The transcript's sentences in the other order, under the instruction's style. */
    private Object rewrite(Call c) {
        Account a = c.account();
        String original = (String) done(c).get("transcript");
        AigcRoutes.charge(a, 1);
        List<String> sentences = new ArrayList<>(List.of(original.split("[。,，]")));
        sentences.removeIf(String::isBlank);
        Collections.reverse(sentences);
        String style = c.query("instruction") == null || c.query("instruction").isBlank() ? "" : "【" + c.query("instruction").trim() + "】";
        return obj("rewritten", style + String.join("，", sentences) + "。", "original", original);
    }

    private Object saveTranscript(Call c) {
        Map<String, Object> t = done(c);
        String transcript = c.query("transcript");
        if (transcript == null || transcript.isBlank()) throw new Biz(4001, "逐字稿不能为空");
        t.put("transcript", transcript);
        return obj("saved", true, "length", transcript.length());
    }

    private Object delete(Call c) {
        Map<String, Object> t = task(c);
        tasks.remove(t);
        sources.remove((Long) t.get("id"));
        return obj("deleted", true, "id", t.get("id"));
    }

    private Object prefill(Call c) {
        Map<String, Object> t = done(c);
        String transcript = (String) t.get("transcript");
        return obj("article_task_id", t.get("id"), "video_subject", t.get("title"), "video_script", transcript,
            "video_url", backend.store("article-video-" + t.get("id") + ".mp4", sources.get((Long) t.get("id"))),
            "video_upload_error", "", "duration", t.get("seconds"), "source_url", t.get("source_url") == null ? "" : t.get("source_url"),
            "paragraph_number", 1);
    }

    /** The source video itself, streamed. */
    private Object download(Call c) {
        byte[] bytes = sources.get((Long) task(c).get("id"));
        return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(bytes));
    }
}
