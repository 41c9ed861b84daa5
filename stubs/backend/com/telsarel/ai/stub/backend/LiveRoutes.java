// Stand-in for the live backend's rooms, reservations, mic, courses, articles and orders (part of BackendStandIn).
// Orders are never paid here: pay answers a payment code and pay-status reports the order's own state, which
// only a test may change (orders are public for that).
package com.telsarel.ai.stub.backend;

import static com.telsarel.ai.stub.backend.BackendStandIn.obj;

import com.telsarel.ai.stub.backend.BackendStandIn.Account;
import com.telsarel.ai.stub.backend.BackendStandIn.Biz;
import com.telsarel.ai.stub.backend.BackendStandIn.Call;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LiveRoutes {
    private final BackendStandIn backend;
    /** The stand-in's TRTC application: the id it answers and the key it signs user sigs with. */
    private static final long SDK_APP_ID = 1400000001L;
    private final byte[] trtcKey;

    public final List<Map<String, Object>> lessons = new ArrayList<>(), orders = new ArrayList<>(),
        micSessions = new ArrayList<>();
    private final Map<Long, Set<Long>> reservations = new HashMap<>();

    LiveRoutes(BackendStandIn backend) {
        this.backend = backend;
        trtcKey = backend.newToken().getBytes();
        backend.liveRoute("POST", "api/auth/third-party/login", this::login);
        backend.liveRoute("GET", "api/live/rooms/{id}", c -> room(c.id("id")));
        backend.liveRoute("GET", "api/live/rooms/{id}/replays", this::replays);
        backend.liveRoute("GET", "api/live/rooms/{id}/trtc-params", this::trtcParams);
        backend.liveRoute("POST", "api/live/rooms/{id}/mic/apply", this::applyMic);
        backend.liveRoute("POST", "api/live/rooms/{id}/mic/{userId}/leave", this::leaveMic);
        backend.liveRoute("GET", "api/live/rooms/{id}/reservation-status", c -> reservation(c, c.id("id")));
        backend.liveRoute("POST", "api/live/rooms/{id}/reserve", c -> reserve(c, true));
        backend.liveRoute("DELETE", "api/live/rooms/{id}/reserve", c -> reserve(c, false));
        backend.liveRoute("GET", "api/live/reservations/mine", this::myReservations);
        backend.liveRoute("GET", "api/courses/mine", c -> owned(c.liveUser()));
        backend.liveRoute("GET", "api/courses/{id}", this::courseDetail);
        backend.liveRoute("GET", "api/content/articles/{id}", this::article);
        backend.liveRoute("POST", "api/orders", this::createOrder);
        backend.liveRoute("GET", "api/orders/mine", c -> mine(orders, c.liveUser()));
        backend.liveRoute("POST", "api/orders/{id}/pay", this::pay);
        backend.liveRoute("GET", "api/orders/{id}/pay-status", this::payStatus);
        seed();
    }

    private void seed() {
        String files = backend.filesUrl();
        backend.rooms.add(obj("id", 2L, "title", "AI 工具直播答疑", "coverUrl", files + "cover-room-2.png", "teacherName", "王老师",
            "status", "LIVE", "broadcastMode", "CAMERA", "videoOrientation", "PORTRAIT",
            "scheduledStartAt", backend.iso(backend.now() - 600_000), "actualStartAt", backend.iso(backend.now() - 300_000),
            "playUrlFlv", files + "live-room-2.flv", "onlineCount", 5, "reservationCount", 0, "maxMicUsers", 2));
        backend.rooms.add(obj("id", 3L, "title", "AI 短视频复盘", "coverUrl", files + "cover-room-3.png", "teacherName", "李老师",
            "status", "ENDED", "scheduledStartAt", backend.iso(backend.now() - 86_400_000), "actualStartAt", backend.iso(backend.now() - 86_000_000),
            "replayUrl", files + "replay-room-3.mp4", "onlineCount", 0, "reservationCount", 0, "maxMicUsers", 4));
        backend.banners.add(obj("id", 2L, "title", "正在直播: AI 工具答疑", "description", "点击进入直播间", "tag", "直播中", "target", "live",
            "targetUrl", "2", "imageUrl", files + "cover-banner-2.png", "sortOrder", 2, "status", "ACTIVE"));
        for (Map<String, Object> course : backend.courses) {
            long courseId = (Long) course.get("id");
            boolean paid = (Double) course.get("price") > 0;
            for (int i = 1; i <= (Integer) course.get("lessonCount"); i++) {
                lessons.add(obj("id", courseId * 100 + i, "courseId", courseId, "title", "第" + i + "节 " + course.get("title"),
                    "sort", i, "videoUrl", files + "lesson-" + courseId + "-" + i + ".mp4", "durationSeconds", 2,
                    "free", !paid || i == 1));
            }
        }
        for (Map<String, Object> a : backend.articles) {
            a.put("content", a.get("title") + "\n\n" + a.get("summary"));
        }
    }

    private static Map<String, Object> byId(List<Map<String, Object>> list, long id, String what) {
        return list.stream().filter(m -> ((Long) m.get("id")) == id).findFirst()
            .orElseThrow(() -> new Biz(404, what + "不存在"));
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> list, Account user) {
        return list.stream().filter(m -> ((Long) m.get("userId")) == user.id).collect(Collectors.toList());
    }

    /** Username (the phone, or wx_<id>) and password of an account of the main API. */
    private Object login(Call c) throws Exception {
        String username = String.valueOf(c.str("username"));
        Account a = backend.accounts.values().stream()
            .filter(x -> username.equals(x.phone) || username.equals("wx_" + x.id)).findFirst().orElse(null);
        if (a == null || a.password == null || !a.password.equals(c.str("password"))) throw new Biz(40001, "用户名或密码错误");
        return backend.liveLogin(a);
    }

    private Map<String, Object> room(long id) { return byId(backend.rooms, id, "直播间"); }

    /** The room's past broadcasts: the room itself once it has ended with a replay. */
    private Object replays(Call c) {
        Map<String, Object> room = room(c.id("id"));
        return room.get("replayUrl") != null ? List.of(room) : List.of();
    }

    /** Enter parameters for the room, with a user sig the stand-in signs with its own key. */
    private Object trtcParams(Call c) throws Exception {
        c.liveUser();
        String roomId = String.valueOf(room(c.id("id")).get("id")), userId = c.query("userId");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(trtcKey, "HmacSHA256"));
        // This user sig is an HMAC-SHA256 over the app id, user id and room id, sent as plain
        // Base64, so TRTC's servers would not accept it; a real UserSig is a compressed,
        // Base64-encoded JSON record of identifier, app id, issue time and expiry, with an
        // HMAC-SHA256 over those fields.
        byte[] sig = mac.doFinal((SDK_APP_ID + "\n" + userId + "\n" + roomId).getBytes());
        return obj("sdkAppId", SDK_APP_ID, "roomId", roomId, "userId", userId,
            "userSig", java.util.Base64.getEncoder().encodeToString(sig));
    }

    private Object applyMic(Call c) throws Exception {
        Account user = c.liveUser();
        Map<String, Object> room = room(c.id("id"));
        if (!"LIVE".equals(room.get("status"))) throw new Biz(40002, "直播未开始, 无法连麦");
        List<Map<String, Object>> active = micSessions.stream()
            .filter(m -> m.get("roomId").equals(room.get("id")) && !"LEFT".equals(m.get("status"))).collect(Collectors.toList());
        for (Map<String, Object> m : active) if (((Long) m.get("userId")) == user.id) return m;
        if (active.size() >= (Integer) room.get("maxMicUsers")) throw new Biz(40003, "连麦人数已满");
        Map<String, Object> session = obj("id", micSessions.size() + 1L, "roomId", room.get("id"), "userId", user.id,
            "nickname", c.str("nickname"), "status", "APPLYING");
        micSessions.add(session);
        return session;
    }

    private Object leaveMic(Call c) {
        c.liveUser();
        long roomId = c.id("id"), userId = c.id("userId");
        Map<String, Object> session = micSessions.stream()
            .filter(m -> ((Long) m.get("roomId")) == roomId && ((Long) m.get("userId")) == userId && !"LEFT".equals(m.get("status")))
            .findFirst().orElseThrow(() -> new Biz(40004, "未在连麦中"));
        session.put("status", "LEFT");
        return session;
    }

    /** Whether the caller (when the token names one) has reserved, and the room's count. */
    private Object reservation(Call c, long roomId) {
        room(roomId);
        Long userId = backend.liveTokens.get(String.valueOf(c.request.getHeader("X-User-Token")));
        Set<Long> users = reservations.getOrDefault(roomId, Set.of());
        return obj("roomId", roomId, "userId", userId, "reserved", userId != null && users.contains(userId), "count", users.size());
    }

    private Object reserve(Call c, boolean add) {
        Account user = c.liveUser();
        long roomId = c.id("id");
        Map<String, Object> room = room(roomId);
        if (add && !"SCHEDULED".equals(room.get("status"))) throw new Biz(40005, "该直播不可预约");
        Set<Long> users = reservations.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
        if (add) users.add(user.id);
        else users.remove(user.id);
        room.put("reservationCount", users.size());
        return reservation(c, roomId);
    }

    private Object myReservations(Call c) {
        Account user = c.liveUser();
        return backend.rooms.stream().filter(r -> reservations.getOrDefault((Long) r.get("id"), Set.of()).contains(user.id))
            .collect(Collectors.toList());
    }

    /** The courses this user has a paid order for. */
    private List<Map<String, Object>> owned(Account user) {
        Set<Object> paid = mine(orders, user).stream().filter(o -> "PAID".equals(o.get("status")))
            .map(o -> o.get("courseId")).collect(Collectors.toSet());
        return backend.courses.stream().filter(m -> paid.contains(m.get("id"))).collect(Collectors.toList());
    }

    private Object courseDetail(Call c) {
        long id = c.id("id");
        Map<String, Object> course = byId(backend.courses, id, "课程");
        return obj("course", course, "lessons", lessons.stream().filter(l -> ((Long) l.get("courseId")) == id)
            .sorted(Comparator.comparingInt(l -> (Integer) l.get("sort"))).collect(Collectors.toList()));
    }

    private Object article(Call c) {
        Map<String, Object> a = byId(backend.articles, c.id("id"), "文章");
        a.put("viewCount", (Integer) a.get("viewCount") + 1);
        return a;
    }

    /** A pending order for a paid course the user doesn't own yet (the same pending order when asked again). */
    private Object createOrder(Call c) throws Exception {
        Account user = c.liveUser();
        long courseId = ((Number) c.body().get("courseId")).longValue();
        Map<String, Object> course = byId(backend.courses, courseId, "课程");
        if ((Double) course.get("price") <= 0) throw new Biz(40006, "免费课程无需购买");
        if (owned(user).contains(course)) throw new Biz(40007, "已购买该课程");
        for (Map<String, Object> o : mine(orders, user)) {
            if (o.get("courseId").equals(courseId) && "PENDING".equals(o.get("status"))) return o;
        }
        long id = orders.size() + 1L;
        Map<String, Object> order = obj("id", id, "orderNo", String.format("LO%d%06d", backend.now() / 1000, id),
            "userId", user.id, "courseId", courseId, "amount", course.get("price"), "status", "PENDING",
            "refundedAmount", null, "createdAt", backend.iso(backend.now()), "paidAt", null, "refundedAt", null);
        orders.add(order);
        return order;
    }

    private Map<String, Object> myOrder(Call c) {
        Account user = c.liveUser();
        Map<String, Object> order = byId(orders, c.id("id"), "订单");
        if (((Long) order.get("userId")) != user.id) throw new Biz(404, "订单不存在");
        return order;
    }

    /** Starts payment: a payment order number and the code the payer scans; nothing here ever pays it. */
    private Object pay(Call c) {
        Map<String, Object> order = myOrder(c);
        if (!"PENDING".equals(order.get("status"))) throw new Biz(40008, "订单状态不可支付");
        String paymentNo = "PAY" + order.get("orderNo") + "-" + backend.newToken().substring(0, 6);
        order.put("paymentOrderNo", paymentNo);
        // codeUrl is built locally from the payment number, so WeChat Pay never issued it and
        // scanning it pays nothing; a real Native Pay code_url comes back from WeChat Pay's order
        // API.
        return obj("orderId", order.get("id"), "orderNo", order.get("orderNo"), "payStatus", order.get("status"),
            "paymentOrderNo", paymentNo, "codeUrl", "weixin://wxpay/bizpayurl?pr=" + paymentNo,
            "amount", String.format("%.2f", (Double) order.get("amount")), "expiredAt", backend.iso(backend.now() + 900_000));
    }

    private Object payStatus(Call c) {
        Map<String, Object> order = myOrder(c);
        return obj("orderId", order.get("id"), "payStatus", order.get("status"), "paymentOrderNo", order.get("paymentOrderNo"));
    }
}
