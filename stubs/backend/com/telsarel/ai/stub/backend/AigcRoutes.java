// Stand-in for the main API's AI generation (models, text, async image / video tasks, my materials), TTS voices
// and preview, and the cloud material cases (part of BackendStandIn). What a model would make is a plain answer
// computed from the request: text derived from the prompt, a solid-colour PNG, a short ffmpeg clip, a tone.
// Credits are a purchase: a generation costs its model's unit price, and a new account has none (HTTP 402).
package com.telsarel.ai.stub.backend;

import static com.telsarel.ai.stub.backend.BackendStandIn.obj;

import com.telsarel.ai.stub.backend.BackendStandIn.Account;
import com.telsarel.ai.stub.backend.BackendStandIn.Biz;
import com.telsarel.ai.stub.backend.BackendStandIn.Call;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class AigcRoutes {
    private final BackendStandIn backend;
    public final List<Map<String, Object>> models = new ArrayList<>(), tasks = new ArrayList<>(),
        voices = new ArrayList<>(), cases = new ArrayList<>();

    AigcRoutes(BackendStandIn backend) {
        this.backend = backend;
        backend.mainRoute("GET", "ai/models", this::models);
        backend.mainRoute("POST", "ai/text-to-text", this::textToText);
        backend.mainRoute("POST", "ai/generate", this::generate);
        backend.mainRoute("GET", "ai/task/{taskId}", this::task);
        backend.mainRoute("POST", "ai/task/{taskId}/poll", this::task);
        backend.mainRoute("GET", "ai/materials", this::materials);
        backend.mainRoute("GET", "tts/config", c -> obj("configured", true, "voice", voices.get(0).get("voice"), "speech_rate", 0,
            "volume", 50, "region", "cn-shanghai"));
        backend.mainRoute("GET", "tts/voices", c -> obj("voices", voices, "count", voices.size()));
        backend.mainRoute("POST", "tts/preview", this::ttsPreview);
        backend.mainRoute("POST", "video-mix-case/list", this::cases);
        Object[][] seed = {{1, "文案助手", "text_to_text", 1}, {2, "图像生成", "text_to_image", 10},
            {3, "图像重绘", "image_to_image", 10}, {4, "视频生成", "text_to_video", 50}};
        for (Object[] m : seed) {
            models.add(obj("id", m[0], "provider_id", 1, "provider_name", "stand-in", "provider_code", "standin",
                "name", m[1], "model_key", "standin-" + m[2], "type", m[2], "description", m[1] + "（本地替身）",
                "is_pricing_ready", true, "unit_price", m[3], "price_yuan", ((Integer) m[3]) / 10.0, "price_unit", "次"));
        }
        String[][] v = {{"xiaoyun", "小云", "女声"}, {"xiaogang", "小刚", "男声"}, {"ruoxi", "若兮", "温柔女声"}};
        for (String[] x : v) voices.add(obj("voice", x[0], "label", x[1], "category", x[2]));
        String[][] cs = {{"video", "门店探店开场"}, {"video", "产品特写转场"}, {"image", "促销海报底图"}, {"audio", "欢快口播配乐"}};
        for (int i = 0; i < cs.length; i++) {
            String ext = cs[i][0].equals("video") ? ".mp4" : cs[i][0].equals("image") ? ".png" : ".mp3";
            cases.add(obj("id", i + 1L, "title", cs[i][1], "type", cs[i][0], "cover_url", backend.filesUrl() + "case-" + (i + 1) + ".png",
                "media_url", backend.filesUrl() + "case-" + (i + 1) + ext, "duration_ms", cs[i][0].equals("image") ? null : 6000L,
                "tags", List.of(cs[i][0], "案例"), "created_at", backend.now() / 1000 - i * 3600L));
        }
    }

    /** Takes the cost from the account's credits; refused with HTTP 402 and INSUFFICIENT_CREDITS when short. */
    static void charge(Account a, int cost) {
        if (a.credits < cost) {
            throw new Biz(402, "积分不足", 402, obj("error_code", "INSUFFICIENT_CREDITS", "required", cost, "balance", a.credits));
        }
        a.credits -= cost;
    }

    private Object models(Call c) {
        Map<String, Object> groups = new LinkedHashMap<>();
        for (Map<String, Object> m : models) {
            @SuppressWarnings("unchecked")
            List<Object> g = (List<Object>) groups.computeIfAbsent((String) m.get("type"), k -> new ArrayList<>());
            g.add(m);
        }
        return obj("groups", groups, "total", models.size());
    }

    private Map<String, Object> model(Call c, String type) throws Exception {
        Object id = c.body().get("model_id");
        Map<String, Object> m = models.stream().filter(x -> id instanceof Number n && n.intValue() == (Integer) x.get("id"))
            .findFirst().orElseThrow(() -> new Biz(4004, "模型不存在"));
        if (!m.get("type").equals(type)) throw new Biz(4001, "模型类型不匹配: " + type);
        return m;
    }

    /** A short script built from the prompt's subject. */
    static String script(String prompt) {
        String subject = prompt.trim().replaceAll("\\s+", " ");
        if (subject.length() > 24) subject = subject.substring(0, 24);
        return "关于「" + subject + "」：\n第一，把" + subject + "最打动人的一点放在开头。\n第二，用一个真实场景展示"
            + subject + "。\n最后，邀请观众留言，说说对" + subject + "的看法。";
    }

    private Object textToText(Call c) throws Exception {
        Account a = c.account();
        Map<String, Object> m = model(c, "text_to_text");
        String prompt = c.str("prompt");
        if (prompt == null || prompt.isBlank()) throw new Biz(4001, "prompt 不能为空");
        charge(a, (Integer) m.get("unit_price"));
        String content = script(prompt);
        return obj("content", content, "input_tokens", prompt.length(), "output_tokens", content.length(),
            "cost", m.get("unit_price"), "model_name", m.get("name"), "provider_name", m.get("provider_name"));
    }

    @SuppressWarnings("unchecked")
    private Object generate(Call c) throws Exception {
        Account a = c.account();
        String type = String.valueOf(c.str("model_type"));
        Map<String, Object> m = model(c, type);
        String prompt = c.str("prompt") == null ? "" : c.str("prompt");
        if (prompt.isBlank()) throw new Biz(4001, "prompt 不能为空");
        charge(a, (Integer) m.get("unit_price"));
        int id = tasks.size() + 1;
        tasks.add(obj("task_id", id, "accountId", a.id, "model_id", m.get("id"), "model_name", m.get("name"),
            "provider_name", m.get("provider_name"), "model_type", type, "status", "pending", "prompt", prompt,
            "source_urls", c.body().getOrDefault("source_urls", List.of()), "result_urls", List.of(), "error_msg", null,
            "cost", m.get("unit_price"), "created_at", backend.iso(backend.now())));
        return obj("task_id", id, "status", "pending");
    }

    /** Each read moves the task on: pending → processing → succeeded (or failed when an image edit has no source). */
    private Object task(Call c) throws Exception {
        Account a = c.account();
        int id = Integer.parseInt(c.path.get("taskId"));
        Map<String, Object> t = tasks.stream().filter(x -> (Integer) x.get("task_id") == id && ((Long) x.get("accountId")) == a.id)
            .findFirst().orElseThrow(() -> new Biz(404, "任务不存在"));
        String status = (String) t.get("status");
        if (status.equals("pending")) {
            t.put("status", "processing");
        } else if (status.equals("processing")) {
            String type = (String) t.get("model_type");
            if (type.equals("image_to_image") && ((List<?>) t.get("source_urls")).isEmpty()) {
                t.put("status", "failed");
                t.put("error_msg", "缺少参考图");
            } else {
                String name = "aigc-" + id + "-" + Integer.toHexString(t.get("prompt").hashCode());
                t.put("result_urls", List.of(type.equals("text_to_video") ? backend.media(name + ".mp4", 6) : backend.filesUrl() + name + ".png"));
                t.put("status", "succeeded");
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>(t);
        answer.remove("accountId");
        return answer;
    }

    /** The account's finished generations, newest first. */
    private Object materials(Call c) {
        Account a = c.account();
        int page = c.query("page") == null ? 1 : Integer.parseInt(c.query("page"));
        int size = c.query("page_size") == null ? 20 : Integer.parseInt(c.query("page_size"));
        String type = c.query("model_type"), keyword = c.query("keyword");
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            Map<String, Object> t = tasks.get(i);
            if (((Long) t.get("accountId")) != a.id || !"succeeded".equals(t.get("status"))) continue;
            if (type != null && !type.equals(t.get("model_type"))) continue;
            if (keyword != null && !((String) t.get("prompt")).contains(keyword)) continue;
            all.add(obj("id", t.get("task_id"), "source", "self", "model_type", t.get("model_type"), "model_id", t.get("model_id"),
                "status", "succeeded", "prompt", t.get("prompt"), "result_urls", t.get("result_urls"), "cost", t.get("cost"),
                "created_at", t.get("created_at")));
        }
        int from = Math.min((page - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return obj("items", all.subList(from, to), "total", all.size(), "page", page, "page_size", size);
    }

    /** The voice reading the text: a tone in a pitch taken from the voice, as long as the text takes (0.25 s a character, 1–10 s). */
    private Object ttsPreview(Call c) throws Exception {
        c.account();
        String voice = c.str("voice");
        Map<String, Object> v = voices.stream().filter(x -> x.get("voice").equals(voice)).findFirst()
            .orElseThrow(() -> new Biz(4001, "未知音色: " + voice));
        String text = c.str("text") == null || c.str("text").isBlank() ? "您好，这是" + v.get("label") + "的试听。" : c.str("text");
        double seconds = Math.max(1, Math.min(10, text.length() * 0.25));
        String url = backend.media("tts-" + voice + "-" + Integer.toHexString((text + c.str("speech_rate") + c.str("volume")).hashCode()) + ".mp3", seconds);
        return obj("url", url, "voice", voice, "label", v.get("label"), "text", text, "duration_text", String.format("约 %.0f 秒", seconds));
    }

    private Object cases(Call c) throws Exception {
        Map<String, Object> body = c.body();
        int page = ((Number) body.getOrDefault("page", 1)).intValue(), size = ((Number) body.getOrDefault("page_size", 20)).intValue();
        Object type = body.get("type"), keyword = body.get("keyword");
        List<Map<String, Object>> all = cases.stream().filter(m -> type == null || type.equals(m.get("type")))
            .filter(m -> keyword == null || ((String) m.get("title")).contains((String) keyword)).collect(Collectors.toList());
        int from = Math.min((page - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return obj("items", all.subList(from, to), "total", all.size(), "page", page, "page_size", size);
    }
}
