// Stand-in for the main API's digital-human endpoints and video-project/optimize-script (part of BackendStandIn).
// A renderer makes the real videos, so here a created video is a task that moves one step at each read of its
// detail, pending → running → completed, with a clip ffmpeg makes as long as the script takes to say (or failed
// when the script is over 1000 characters); a custom avatar is made from the uploaded video (its own preview)
// with a cloned voice. Covers are solid-colour PNGs, auditions tones.
package com.telsarel.ai.stub.backend;

import static com.telsarel.ai.stub.backend.BackendStandIn.obj;

import com.telsarel.ai.stub.backend.BackendStandIn.Account;
import com.telsarel.ai.stub.backend.BackendStandIn.Biz;
import com.telsarel.ai.stub.backend.BackendStandIn.Call;
import com.telsarel.ai.stub.backend.BackendStandIn.Part;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class DigitalHumanRoutes {
    /** The routes of the stand-in started last (one a JVM), whose state a test may look at. */
    public static DigitalHumanRoutes last;
    private final BackendStandIn backend;
    public final List<Map<String, Object>> templates = new ArrayList<>(), voices = new ArrayList<>(), backgrounds = new ArrayList<>(),
        persons = new ArrayList<>(), myVoices = new ArrayList<>(), tasks = new ArrayList<>();
    /** Uploaded avatar videos by file id: {accountId, bytes}. */
    private final Map<String, Map<String, Object>> uploads = new LinkedHashMap<>();

    DigitalHumanRoutes(BackendStandIn backend) {
        this.backend = backend;
        last = this;
        backend.mainRoute("GET", "digital-human/templates", this::templates);
        backend.mainRoute("GET", "digital-human/persons", c -> page(mine(persons, c.account()), c, "page_size"));
        backend.mainRoute("GET", "digital-human/backgrounds", c -> page(backgrounds, c, "page_size"));
        backend.mainRoute("GET", "digital-human/voices", c -> obj("list", page(voices, c, "size").get("items")));
        backend.mainRoute("GET", "digital-human/my-voices", c -> mine(myVoices, c.account()));
        backend.mainRoute("POST", "digital-human/create", this::create);
        backend.mainRoute("POST", "digital-human/persons/upload-video", this::uploadVideo);
        backend.mainRoute("POST", "digital-human/persons/make-from-oss", this::makeFromOss);
        backend.mainRoute("GET", "digital-human/list", this::list);
        backend.mainRoute("GET", "digital-human/detail/{taskNo}", this::detail);
        backend.mainRoute("POST", "video-project/optimize-script", this::optimizeScript);
        String files = backend.filesUrl();
        String[][] v = {{"v-1", "知性女声"}, {"v-2", "沉稳男声"}, {"v-3", "活力少女"}, {"v-4", "磁性男声"}};
        for (String[] x : v) {
            voices.add(obj("id", x[0], "name", x[1], "audio_man_id", x[0], "audition", files + "dh-audition-" + x[0] + ".mp3"));
        }
        String[] names = {"商务主播", "新闻主持", "带货达人", "知识博主", "亲和客服", "英语老师", "美食探店", "财经解读"};
        int[] uses = {120, 860, 430, 55, 300, 90, 210, 75};
        for (int i = 0; i < names.length; i++) {
            String id = "tpl-" + (i + 1), voice = v[i % v.length][0];
            templates.add(obj("id", id, "name", names[i], "audio_man_id", voice,
                "figures", List.of(obj("cover", files + "dh-" + id + ".png", "pic_path", files + "dh-" + id + ".png",
                    "preview_video_url", files + "dh-" + id + ".mp4", "type", "whole_body", "audio_man_id", voice)),
                "uses", uses[i], "created", backend.now() - (names.length - i) * 86_400_000L));
        }
        for (int i = 1; i <= 3; i++) {
            backgrounds.add(obj("id", "bg-" + i, "name", "背景 " + i, "url", files + "dh-bg-" + i + ".png", "cover_url", files + "dh-bg-" + i + ".png"));
        }
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> list, Account a) {
        return list.stream().filter(m -> ((Long) m.get("accountId")) == a.id).map(m -> {
            Map<String, Object> copy = new LinkedHashMap<>(m);
            copy.remove("accountId");
            return copy;
        }).collect(Collectors.toList());
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Call c, String sizeParam) {
        int page = c.query("page") == null ? 1 : Integer.parseInt(c.query("page"));
        int size = c.query(sizeParam) == null ? 20 : Integer.parseInt(c.query(sizeParam));
        int from = Math.min((page - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return obj("items", all.subList(from, to), "total", all.size(), "page", page, "page_size", size,
            "pages", (all.size() + size - 1) / size);
    }

    /** Public avatars: latest (newest first), hottest (most used first), or the catalogue's own order. */
    @SuppressWarnings("unchecked")
    private Object templates(Call c) {
        c.account();
        List<Map<String, Object>> all = new ArrayList<>(templates);
        if ("latest".equals(c.query("sort"))) all.sort(Comparator.comparingLong(m -> -(Long) m.get("created")));
        if ("hottest".equals(c.query("sort"))) all.sort(Comparator.comparingInt(m -> -(Integer) m.get("uses")));
        Map<String, Object> p = page(all, c, "size");
        List<Map<String, Object>> items = ((List<Map<String, Object>>) p.get("items")).stream().map(m -> {
            Map<String, Object> copy = new LinkedHashMap<>(m);
            copy.remove("uses");
            copy.remove("created");
            return copy;
        }).collect(Collectors.toList());
        return obj("list", items, "page_info", obj("total_count", all.size(), "total", all.size(), "pages", p.get("pages")));
    }

    private Object uploadVideo(Call c) throws Exception {
        Account a = c.account();
        Part file = c.part("file");
        if (file == null || BackendStandIn.probeSeconds(file.bytes()) <= 0) throw new Biz(4001, "无法识别的视频文件");
        String fileId = "file-" + (uploads.size() + 1);
        uploads.put(fileId, obj("accountId", a.id, "bytes", file.bytes()));
        return obj("file_id", fileId);
    }

    /** An avatar from an uploaded video, previewed by that video, with a voice cloned from it. */
    private Object makeFromOss(Call c) throws Exception {
        Account a = c.account();
        String name = c.str("name"), fileId = c.str("chanjing_file_id");
        Map<String, Object> upload = uploads.get(fileId);
        if (upload == null || ((Long) upload.get("accountId")) != a.id) throw new Biz(4004, "文件不存在: " + fileId);
        if (name == null || name.isBlank()) throw new Biz(4001, "名称不能为空");
        long n = persons.size() + 1L;
        String voiceId = "clone-" + n;
        String preview = backend.store("dh-person-" + n + ".mp4", (byte[]) upload.get("bytes"));
        persons.add(obj("accountId", a.id, "id", (int) n, "name", name, "person_id", "person-" + n,
            "cover_url", backend.filesUrl() + "dh-person-" + n + ".png", "preview_url", preview, "audio_man_id", voiceId, "status", 1));
        myVoices.add(obj("accountId", a.id, "id", myVoices.size() + 1, "name", name + "的声音", "audio_url", backend.media("dh-" + voiceId + ".mp3", 2),
            "chanjing_voice_id", voiceId, "clone_status", 2, "clone_progress", 100, "model_type", "clone", "duration", 2, "status", 1));
        return obj("file_id", fileId, "name", name);
    }

    private Object create(Call c) throws Exception {
        Account a = c.account();
        String script = c.str("script");
        if (script == null || script.isBlank()) throw new Biz(4001, "文案不能为空");
        String person = c.str("digital_person_id") != null ? c.str("digital_person_id") : c.str("person_id");
        boolean known = templates.stream().anyMatch(t -> t.get("id").equals(person))
            || mine(persons, a).stream().anyMatch(p -> p.get("person_id").equals(person));
        if (!known) throw new Biz(4004, "数字人不存在: " + person);
        String voice = c.str("voice_id");
        if (voice != null && voices.stream().noneMatch(v -> v.get("id").equals(voice))
            && mine(myVoices, a).stream().noneMatch(v -> voice.equals(v.get("chanjing_voice_id")))) {
            throw new Biz(4004, "音色不存在: " + voice);
        }
        String taskNo = "DH" + backend.now() + "-" + (tasks.size() + 1);
        tasks.add(obj("accountId", a.id, "task_no", taskNo, "status", "pending", "output_url", null, "preview_url", null,
            "duration", null, "error_msg", null, "created_at", backend.iso(backend.now()), "script", script, "request", c.body()));
        return obj("task_no", taskNo, "status", "pending");
    }

    private static Map<String, Object> dto(Map<String, Object> t) {
        Map<String, Object> copy = new LinkedHashMap<>(t);
        copy.remove("accountId");
        copy.remove("script");
        copy.remove("request");
        return copy;
    }

    private Object list(Call c) {
        List<Map<String, Object>> all = tasks.stream().filter(t -> ((Long) t.get("accountId")) == c.account().id)
            .map(DigitalHumanRoutes::dto).collect(Collectors.toList());
        java.util.Collections.reverse(all);
        Map<String, Object> p = page(all, c, "page_size");
        return obj("items", p.get("items"), "total", all.size());
    }

    private Object detail(Call c) throws Exception {
        Account a = c.account();
        String taskNo = c.path.get("taskNo");
        Map<String, Object> t = tasks.stream().filter(x -> x.get("task_no").equals(taskNo) && ((Long) x.get("accountId")) == a.id)
            .findFirst().orElseThrow(() -> new Biz(404, "任务不存在"));
        if (t.get("status").equals("pending")) {
            t.put("status", "running");
        } else if (t.get("status").equals("running")) {
            String script = (String) t.get("script");
            if (script.length() > 1000) {
                t.put("status", "failed");
                t.put("error_msg", "文案超过 1000 字");
            } else {
                int seconds = Math.max(2, Math.min(8, script.length() / 4));
                t.put("output_url", backend.media("dh-" + taskNo + ".mp4", seconds));
                t.put("preview_url", backend.filesUrl() + "dh-" + taskNo + ".png");
                t.put("duration", seconds);
                t.put("status", "completed");
            }
        }
        return dto(t);
    }

    /** The script as spoken copy: a greeting, then the text without spaces cut to its target length at a sentence end where it can be. */
    private Object optimizeScript(Call c) throws Exception {
        c.account();
        String script = c.str("script");
        if (script == null || script.isBlank()) throw new Biz(4001, "文案不能为空");
        int target = c.body().get("target_chars") instanceof Number n ? n.intValue() : 150;
        String text = script.replaceAll("\\s+", "");
        if (text.length() > target) {
            int cut = text.lastIndexOf('。', target);
            text = cut > 0 ? text.substring(0, cut + 1) : text.substring(0, target);
        }
        if (!text.endsWith("。") && !text.endsWith("！") && !text.endsWith("？")) text += "。";
        return obj("optimized", text.startsWith("大家好") ? text : "大家好！" + text);
    }
}
