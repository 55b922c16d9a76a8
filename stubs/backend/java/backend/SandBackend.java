package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static backend.SandState.num;
import static backend.SandState.str;

/**
 * Stand-in for the app's game server (SandService's endpoints), its Aliyun OSS bucket (the
 * PUT-object request of the OSS SDK) and its file host, run in-process on localhost. start() sets
 * the settings the app reads: fendano.baseUrl (SandServiceFactory), fendano.ossEndpoint
 * (OssUploadSubscriber), fendano.cdnUrl (the guess model in GuessHomeActivity, the hint pictures in
 * GuessGameActivity); the seed data's file URLs point here too.
 */
public final class SandBackend extends Dispatcher {
    private static SandBackend running;
    public final MockWebServer server = new MockWebServer();
    public SandState state;
    private final Gson gson = new Gson();

    private SandBackend() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("localhost"), 0);
        state = new SandState(url().replaceAll("/$", ""));
    }

    /**
     * Starts the stand-in (once per process; later calls keep its port, which the app's client keeps
     * too) with fresh seed data and points the app at it.
     */
    public static synchronized SandBackend start() throws IOException {
        if (running == null) running = new SandBackend();
        else running.state = new SandState(running.url().replaceAll("/$", ""));
        System.setProperty("fendano.baseUrl", running.url());
        System.setProperty("fendano.ossEndpoint", running.url().replaceAll("/$", ""));
        System.setProperty("fendano.cdnUrl", running.url().replaceAll("/$", ""));
        return running;
    }

    public String url() {
        return server.url("/").toString();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        byte[] body = request.getBody().readByteArray();
        if (path.startsWith("/api/")) {
            String text = new String(body, StandardCharsets.UTF_8);
            try {
                JsonObject in = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
                return json(api(method, path, url, in, request.getHeader("F-Access-Token")));
            } catch (RuntimeException e) {
                return json(fail(500, "参数错误: " + e));
            }
        }
        if (method.equals("PUT")) return putObject(request, path, body);
        byte[] bytes = state.objects.get(path.substring(1));
        if (bytes == null) bytes = SandState.read("backend" + path);
        if (bytes == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setBody(new Buffer().write(bytes));
    }

    /** OSS PutObject: keeps the bytes under the object key when the STS token is one handed out. */
    private MockResponse putObject(RecordedRequest request, String path, byte[] body) {
        // Only the x-oss-security-token header is checked, and handed-out tokens never expire.
        // Real OSS also verifies the request's Authorization signature made with the access key
        // secret, and it rejects expired STS tokens.
        if (!state.stsTokens.contains(request.getHeader("x-oss-security-token"))) {
            return new MockResponse().setResponseCode(403).setHeader("x-oss-request-id", UUID.randomUUID().toString())
                    .setBody("<Error><Code>InvalidAccessKeyId</Code><Message>no such token</Message></Error>");
        }
        state.objects.put(path.substring(1), body);
        // The ETag is a random UUID here, whereas OSS returns the MD5 of the uploaded bytes for a
        // simple PutObject.
        return new MockResponse().setHeader("ETag", "\"" + UUID.randomUUID() + "\"")
                .setHeader("x-oss-request-id", UUID.randomUUID().toString());
    }

    private MockResponse json(JsonObject envelope) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(gson.toJson(envelope));
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.add("result", result);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonElement bool(boolean value) {
        return new com.google.gson.JsonPrimitive(value);
    }

    private static int intQuery(HttpUrl url, String name, int otherwise) {
        String v = url.queryParameter(name);
        return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
    }

    /** PageBean: pageNo counts from 1 (0 is taken as 1); pages and total tell whether more follow. */
    private static JsonObject page(List<JsonObject> rows, HttpUrl url) {
        int pageNo = Math.max(1, intQuery(url, "pageNo", 1));
        int pageSize = Math.max(1, intQuery(url, "pageSize", 16));
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) records.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", String.valueOf((rows.size() + pageSize - 1) / pageSize));
        page.addProperty("total", rows.size());
        page.add("records", records);
        return page;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : state.table(table)) if (test.test(row)) rows.add(row);
        return rows;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(row);
        return a;
    }

    /** The rows after the one with this id (ads, recommendations, resources go round in turn). */
    private JsonArray after(String table, String id, int count) {
        List<JsonObject> rows = state.table(table);
        int start = 0;
        for (int i = 0; i < rows.size(); i++) if (str(rows.get(i), "id").equals(id)) start = i + 1;
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < Math.min(count, rows.size()); i++) out.add(rows.get((start + i) % rows.size()));
        return array(out);
    }

    private List<JsonObject> works(Predicate<JsonObject> test, Comparator<JsonObject> order, String viewer) {
        List<JsonObject> rows = where("works", test);
        rows.sort(order);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(state.work(row, viewer));
        return out;
    }

    private static final Comparator<JsonObject> NEWEST = (a, b) -> num(b, "id") - num(a, "id");

    private JsonArray users(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(state.userInfo(id));
        return a;
    }

    /**
     * Best entry per user by key (score; level for one-draw, which posts only its level), highest
     * first; with a month, only that month's entries count.
     */
    private JsonArray ranks(String table, String month, String key) {
        Map<String, JsonObject> best = new HashMap<>();
        for (JsonObject r : state.table(table)) {
            if (month != null && !str(r, "time").startsWith(month)) continue;
            JsonObject b = best.get(str(r, "userId"));
            if (b == null || num(r, key) > num(b, key)) best.put(str(r, "userId"), r);
        }
        List<JsonObject> rows = new ArrayList<>(best.values());
        rows.sort((a, b) -> num(b, key) - num(a, key));
        return array(rows);
    }

    private JsonObject addRank(String table, JsonObject rank, String uid) {
        JsonObject user = state.userInfo(uid);
        rank.addProperty("userId", uid);
        rank.addProperty("nickName", str(user, "nickName"));
        rank.addProperty("avatarUrl", str(user, "avatarUrl"));
        rank.addProperty("time", SandState.now());
        state.table(table).add(rank);
        return ok(bool(true));
    }

    private JsonObject api(String method, String path, HttpUrl url, JsonObject in, String token) {
        String uid = state.tokens.get(token);
        String[] seg = path.split("/");
        String last = seg[seg.length - 1];
        String route = method + " " + path;
        // Routes with the id in the path
        if (path.startsWith("/api/auth/follow/") || path.startsWith("/api/auth/unfollow/")
                || path.startsWith("/api/auth/isFollow/")) {
            if (uid == null) return fail(401, "请先登录");
            String pair = uid + ">" + last;
            if (path.startsWith("/api/auth/isFollow/")) return ok(bool(state.follows.contains(pair)));
            if (state.user(last) == null || last.equals(uid)) return fail(500, "用户不存在");
            return ok(bool(path.startsWith("/api/auth/follow/") ? state.follows.add(pair) : state.follows.remove(pair)));
        }
        if (path.startsWith("/api/auth/user/other/info/")) {
            JsonObject info = state.userInfo(last);
            return info == null ? fail(500, "用户不存在") : ok(info);
        }
        if (path.startsWith("/api/auth/works/detail/")) {
            JsonObject row = state.find("works", "id", last);
            return row == null ? fail(500, "作品不存在") : ok(state.work(row, uid));
        }
        if (path.startsWith("/api/auth/video/") && !last.equals("list")) {
            JsonObject video = state.find("tutorials", "id", last);
            return video == null ? fail(500, "视频不存在") : ok(video.get("videoUrl"));
        }
        switch (route) {
            // ---- public data
            case "GET /api/common/option/list":
                return ok(array(state.table("options")));
            case "GET /api/common/template/list/new":
                return ok(array(state.table("templates")));
            case "GET /api/common/sticker/list":
                return ok(array(state.table("stickers")));
            case "GET /api/common/tutorial/category":
                return ok(array(state.table("categories")));
            case "GET /api/common/draw/recommend/list":
                return ok(after("recommends", url.queryParameter("id"), 3));
            case "GET /api/common/resource/list":
                return ok(after("resources", url.queryParameter("id"), 5));
            case "GET /api/auth/ads":
                return ok(after("ads", url.queryParameter("id"), 3));
            case "GET /api/auth/tutorial/v2/list": {
                String category = url.queryParameter("category"), name = url.queryParameter("name");
                return ok(page(where("tutorials", t -> !"4".equals(str(t, "type"))
                        && (category == null || category.equals("-1") || category.equals(str(t, "category")))
                        && (name == null || str(t, "name").contains(name))), url));
            }
            case "GET /api/auth/video/list":
                return ok(page(where("tutorials", t -> "4".equals(str(t, "type"))), url));
            case "GET /api/auth/puzzle/list": {
                List<JsonObject> puzzles = new ArrayList<>();
                for (JsonObject p : state.table("puzzles")) {
                    JsonObject copy = p.deepCopy();
                    copy.addProperty("hasRecord", !where("puzzleRanks", r -> num(r, "puzzleId") == num(p, "id")
                            && str(r, "userId").equals(uid)).isEmpty());
                    puzzles.add(copy);
                }
                return ok(page(puzzles, url));
            }
            case "GET /api/auth/puzzle/rank/list": {
                int id = intQuery(url, "id", 0);
                Map<String, JsonObject> best = new HashMap<>();
                for (JsonObject r : where("puzzleRanks", r -> num(r, "puzzleId") == id)) {
                    JsonObject b = best.get(str(r, "userId"));
                    if (b == null || r.get("useTime").getAsLong() < b.get("useTime").getAsLong()) best.put(str(r, "userId"), r);
                }
                List<JsonObject> rows = new ArrayList<>(best.values());
                rows.sort(Comparator.comparingLong(r -> r.get("useTime").getAsLong()));
                return ok(array(rows));
            }
            case "GET /api/auth/guess/rank":
                return ok(ranks("guessRanks", null, "score"));
            case "GET /api/auth/guess/rank/month":
                return ok(ranks("guessRanks", new SimpleDateFormat("yyyy-MM").format(new Date()), "score"));
            case "GET /api/auth/onedraw/rank":
                return ok(ranks("onedrawRanks", null, "level"));
            case "GET /api/auth/v2/works": {
                int fame = intQuery(url, "fame", 0), topicId = intQuery(url, "topicId", -1), sort = intQuery(url, "sort", 0);
                Comparator<JsonObject> order = sort == 1
                        ? Comparator.<JsonObject>comparingInt(w -> -where("likes", l -> num(l, "worksId") == num(w, "id")).size()).thenComparing(NEWEST)
                        : NEWEST;
                return ok(page(works(w -> num(w, "status") == 2 && (fame == 0 || num(w, "badgeType") > 0)
                        && (topicId < 0 || num(w, "topicId") == topicId), order, uid), url));
            }
            case "GET /api/auth/user/works": {
                String userId = url.queryParameter("userId") != null ? url.queryParameter("userId") : uid;
                return ok(page(works(w -> str(w, "authorUid").equals(userId) && num(w, "status") == 2, NEWEST, uid), url));
            }
            case "GET /api/auth/comment/list": {
                int worksId = intQuery(url, "works_id", 0), after = intQuery(url, "id", 0);
                List<JsonObject> rows = where("comments", c -> num(c, "worksId") == worksId && num(c, "id") > after);
                return ok(array(rows.subList(0, Math.min(10, rows.size()))));
            }
            case "GET /api/auth/comment/page": {
                int worksId = intQuery(url, "works_id", 0);
                List<JsonObject> rows = where("comments", c -> num(c, "worksId") == worksId);
                rows.sort(Comparator.comparingInt(c -> -num(c, "id")));
                return ok(page(rows, url));
            }
            case "POST /api/common/guest/login":
                return ok(state.login(str(in, "guestId"), "guestId", "游客"));
            case "POST /api/common/wechat/login":
                return str(in, "wxCode") == null ? fail(500, "参数错误") : ok(state.login(str(in, "wxCode"), "wxCode", "微信用户"));
            default:
        }
        // ---- the signed-in user's
        if (uid == null) return fail(401, "请先登录");
        JsonObject me = state.user(uid);
        switch (route) {
            case "GET /api/common/user/info":
                return ok(state.userInfo(uid));
            case "PUT /api/common/user/info/update":
                for (String key : new String[]{"nickName", "avatarUrl"}) if (str(in, key) != null) me.addProperty(key, str(in, key));
                return ok(state.userInfo(uid));
            case "GET /api/auth/logout":
                state.tokens.remove(token);
                return ok(new JsonObject());
            case "GET /api/auth/daily/login": {
                String today = SandState.now().substring(0, 10);
                if (today.equals(state.dailyClaims.put(uid, today))) return ok(state.addScore(uid, 0));
                return ok(state.addScore(uid, SandState.DAILY_SCORE));
            }
            case "GET /api/auth/upload/token": {
                JsonObject sts = new JsonObject();
                sts.addProperty("accessKeyId", "STS." + uid);
                sts.addProperty("accessKeySecret", UUID.randomUUID().toString());
                String securityToken = UUID.randomUUID().toString();
                state.stsTokens.add(securityToken);
                sts.addProperty("securityToken", securityToken);
                sts.addProperty("expiration", "2099-01-01T00:00:00Z");
                return ok(sts);
            }
            case "POST /api/auth/works/upload": {
                JsonObject work = in.deepCopy();
                work.addProperty("id", state.newId());
                work.addProperty("authorUid", uid);
                work.addProperty("createTime", SandState.now());
                work.addProperty("status", 1);
                work.addProperty("viewCount", 0);
                state.table("works").add(work);
                return ok(state.addScore(uid, SandState.UPLOAD_SCORE));
            }
            case "GET /api/auth/works/list": {
                int type = intQuery(url, "type", 1);
                return ok(page(works(w -> str(w, "authorUid").equals(uid) && num(w, "status") == type, NEWEST, uid), url));
            }
            case "PUT /api/auth/works/view": {
                JsonObject row = state.find("works", "id", str(in, "id"));
                if (row == null) return fail(500, "作品不存在");
                row.addProperty("viewCount", num(row, "viewCount") + 1);
                return ok(new JsonObject());
            }
            case "POST /api/auth/works/like": {
                JsonObject row = state.find("works", "id", str(in, "worksId"));
                if (row == null) return fail(500, "作品不存在");
                if (!where("likes", l -> num(l, "worksId") == num(row, "id") && str(l, "userId").equals(uid)).isEmpty()) {
                    return ok(bool(false));
                }
                JsonObject like = new JsonObject();
                like.addProperty("userId", uid);
                like.addProperty("worksId", num(row, "id"));
                like.addProperty("nickName", str(me, "nickName"));
                like.addProperty("worksName", str(row, "name"));
                like.addProperty("authorUid", str(row, "authorUid"));
                state.table("likes").add(0, like);
                return ok(bool(true));
            }
            case "GET /api/auth/like/list":
                return ok(page(where("likes", l -> uid.equals(str(l, "authorUid"))), url));
            case "POST /api/auth/comment/add": {
                if (state.find("works", "id", str(in, "worksId")) == null) return fail(500, "作品不存在");
                JsonObject comment = new JsonObject();
                comment.addProperty("id", state.newId());
                comment.addProperty("worksId", num(in, "worksId"));
                comment.addProperty("content", str(in, "content"));
                comment.addProperty("fromUid", uid);
                comment.addProperty("fromNickname", str(me, "nickName"));
                comment.addProperty("fromAvatar", str(me, "avatarUrl"));
                JsonObject to = state.user(str(in, "toUid"));
                if (to != null) {
                    comment.addProperty("toUid", str(to, "id"));
                    comment.addProperty("toNickname", str(to, "nickName"));
                }
                comment.addProperty("createTime", SandState.now());
                comment.addProperty("auditStatus", "1");
                state.table("comments").add(comment);
                return ok(new JsonObject());
            }
            case "GET /api/auth/following/list": {
                List<String> ids = new ArrayList<>();
                for (String pair : state.follows) if (pair.startsWith(uid + ">")) ids.add(pair.substring(uid.length() + 1));
                return ok(page(toRows(users(ids)), url));
            }
            case "GET /api/auth/follower/list": {
                List<String> ids = new ArrayList<>();
                for (String pair : state.follows) if (pair.endsWith(">" + uid)) ids.add(pair.substring(0, pair.indexOf('>')));
                return ok(page(toRows(users(ids)), url));
            }
            case "POST /api/auth/add/rank":
                return addRank("guessRanks", in, uid);
            case "POST /api/auth/add/onedraw/rank":
                return addRank("onedrawRanks", in, uid);
            case "POST /api/auth/add/puzzle/rank":
                in.addProperty("id", state.newId());
                return addRank("puzzleRanks", in, uid);
            case "POST /api/exchange/add": {
                JsonObject message = in.deepCopy();
                message.addProperty("id", state.newId());
                message.addProperty("source", uid);
                message.addProperty("category", "0");
                message.addProperty("izRead", "1");
                message.addProperty("delFlag", "0");
                message.addProperty("createTime", SandState.now());
                message.addProperty("updateTime", SandState.now());
                state.table("exchanges").add(message);
                return ok(new JsonObject());
            }
            case "GET /api/exchange/list2": {
                List<JsonObject> chat = where("exchanges", e -> uid.equals(str(e, "source")));
                chat.sort(Comparator.comparingInt(e -> -num(e, "id")));
                JsonObject page = page(chat, url);
                for (JsonElement e : page.getAsJsonArray("records")) e.getAsJsonObject().addProperty("izRead", "1");
                return ok(page);
            }
            case "GET /api/auth/feedback/unRead":
                return ok(new com.google.gson.JsonPrimitive(where("exchanges", e -> uid.equals(str(e, "source"))
                        && "0".equals(str(e, "izRead"))).size()));
            default:
                return fail(404, "接口不存在: " + route);
        }
    }

    private static List<JsonObject> toRows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array) rows.add(e.getAsJsonObject());
        return rows;
    }
}
