// Stand-in for the main API's public home, announcement and learn endpoints (part of BackendStandIn):
// a small catalogue of tutorial categories and videos, whose clips and covers the stand-in serves.
package com.telsarel.ai.stub.backend;

import static com.telsarel.ai.stub.backend.BackendStandIn.obj;

import com.telsarel.ai.stub.backend.BackendStandIn.Biz;
import com.telsarel.ai.stub.backend.BackendStandIn.Call;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class LearnRoutes {
    private final BackendStandIn backend;
    public final List<Map<String, Object>> categories = new ArrayList<>(), videos = new ArrayList<>(),
        homeBanners = new ArrayList<>();
    public Map<String, Object> announcement;

    LearnRoutes(BackendStandIn backend) {
        this.backend = backend;
        backend.mainRoute("GET", "public/home/banners", c -> homeBanners);
        backend.mainRoute("GET", "public/home/config", this::config);
        backend.mainRoute("GET", "public/home/profile", c -> obj("id", 1L, "profile_key", "company", "title", "关于我们",
            "content", "我们提供" + categories.stream().map(m -> (String) m.get("name")).collect(Collectors.joining("、")) + "等教程。",
            "logo_url", backend.filesUrl() + "logo.png", "version", 1, "is_current", 1, "updated_at", backend.iso(backend.now())));
        backend.mainRoute("GET", "public/announcement/active", c -> announcement != null ? announcement : obj("hasAnnouncement", false));
        backend.mainRoute("GET", "public/learn/categories", c -> categories);
        backend.mainRoute("GET", "public/learn/categories/{categoryId}/videos", this::categoryVideos);
        backend.mainRoute("GET", "public/learn/videos/{videoId}", c -> video(c.id("videoId")));
        seed();
    }

    private void seed() {
        String files = backend.filesUrl();
        String[][] cats = {{"鲲鹏科技介绍", "reading"}, {"APP功能解析", "videoPlay"}, {"数字人", "user"}, {"AI直播", "chatDotRound"}};
        for (int i = 0; i < cats.length; i++) {
            long id = i + 1L;
            for (int j = 1; j <= 2; j++) {
                String title = cats[i][0] + " 第" + j + "课";
                videos.add(obj("id", id * 10 + j, "category_id", id, "category_name", cats[i][0], "title", title,
                    "description", title + "的要点", "cover_url", files + "learn-" + id + "-" + j + ".png",
                    "video_url", files + "learn-" + id + "-" + j + ".mp4", "duration", 2, "sort_order", j,
                    "article_html", "<h3>" + title + "</h3><p>" + title + "的图文讲解。</p>", "article_status", 1));
            }
            categories.add(obj("id", id, "name", cats[i][0], "icon", cats[i][1], "description", cats[i][0] + "系列教程",
                "sort_order", i + 1, "video_count", 2));
        }
        homeBanners.add(obj("id", 1L, "title", "新手入门", "image_url", files + "home-banner-1.png",
            "link_url", files + "learn-1-1.mp4", "sort_order", 1, "status", 1));
        announcement = obj("hasAnnouncement", true, "id", 1L, "image_url", files + "announcement-1.png", "version", 1,
            "published_at", backend.iso(backend.now()));
    }

    /** One entry a category, titled after it. */
    private Object config(Call c) {
        return categories.stream().map(m -> obj("id", m.get("id"), "config_key", "learn_category", "category_id", m.get("id"),
            "custom_title", m.get("name"), "cover_url", backend.filesUrl() + "config-" + m.get("id") + ".png",
            "sort_order", m.get("sort_order"), "status", 1)).collect(Collectors.toList());
    }

    private Object categoryVideos(Call c) {
        long id = c.id("categoryId");
        Map<String, Object> cat = categories.stream().filter(m -> ((Long) m.get("id")) == id).findFirst()
            .orElseThrow(() -> new Biz(404, "分类不存在"));
        return obj("category", obj("id", id, "name", cat.get("name"), "icon", cat.get("icon"), "description", cat.get("description")),
            "videos", videos.stream().filter(v -> ((Long) v.get("category_id")) == id).collect(Collectors.toList()));
    }

    private Map<String, Object> video(long id) {
        return videos.stream().filter(v -> ((Long) v.get("id")) == id).findFirst().orElseThrow(() -> new Biz(404, "视频不存在"));
    }
}
