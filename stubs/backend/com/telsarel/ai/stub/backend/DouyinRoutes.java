// Stand-in for the main API's douyin/share-parse (part of BackendStandIn). The platform can't be reached, so it
// finds the link in the shared text and answers with a video it makes and serves itself, under a direct link
// that expires like a CDN's (HTTP 403 once past `expires`; a test can move the stand-in's clock on).
package com.telsarel.ai.stub.backend;

import static com.telsarel.ai.stub.backend.BackendStandIn.obj;

import com.telsarel.ai.stub.backend.BackendStandIn.Biz;
import com.telsarel.ai.stub.backend.BackendStandIn.Call;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class DouyinRoutes {
    private final BackendStandIn backend;
    /** How long a direct video link lives, in milliseconds. */
    public static final long LINK_TTL_MS = 2 * 3600_000L;

    DouyinRoutes(BackendStandIn backend) {
        this.backend = backend;
        backend.mainRoute("POST", "douyin/share-parse", this::shareParse);
        backend.fileRoute("GET", "douyin/{name}", this::video);
    }

    private Object shareParse(Call c) throws Exception {
        c.account();
        String text = String.valueOf(c.str("share_text"));
        Matcher m = Pattern.compile("https?://[A-Za-z0-9._~:/?#@!$&'()*+,;=%-]+").matcher(text);
        if (!m.find()) throw new Biz(4001, "未找到分享链接");
        String url = m.group();
        String[] path = url.replaceAll("[?#].*$", "").split("/");
        String videoId = String.valueOf(7_000_000_000_000_000_000L + Math.floorMod((long) url.hashCode(), 1_000_000_000L));
        Matcher t = Pattern.compile("【(.+?)】").matcher(text);
        String inner = t.find() ? t.group(1) : "";
        String author = inner.contains("的作品") ? inner.substring(0, inner.indexOf("的作品")) : "抖音用户";
        String title = text.substring(0, m.start()).replaceAll("^.*?(看看|】)", "").replaceAll("【.*?】", "").trim();
        if (title.isEmpty()) title = "抖音视频 " + path[path.length - 1];
        List<String> images = new ArrayList<>();
        if (url.contains("/note/")) for (int i = 1; i <= 3; i++) images.add(backend.filesUrl() + "douyin-" + videoId + "-" + i + ".png");
        return obj("video_url", backend.filesUrl() + "douyin/" + videoId + ".mp4?expires=" + (backend.now() + LINK_TTL_MS),
            "image_urls", images, "title", title, "cover_url", backend.filesUrl() + "douyin-" + videoId + ".png", "duration", 3,
            "author", author, "like_count", 0, "comment_count", 0, "share_count", 0, "video_id", videoId, "platform", "douyin");
    }

    /** The video behind a direct link, while the link lives. */
    private Object video(Call c) throws Exception {
        String expires = c.query("expires");
        if (expires == null || Long.parseLong(expires) <= backend.now()) {
            return new MockResponse().setResponseCode(403).setBody("link expired");
        }
        String name = "douyin-" + c.path.get("name");
        backend.media(name, 3);
        return new MockResponse().setHeader("Content-Type", "video/mp4").setChunkedBody(new Buffer().write(backend.stored(name)), 64 * 1024);
    }
}
