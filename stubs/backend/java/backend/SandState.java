package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.levels.LevelTable;

/**
 * Stand-in for the data of the app's game server: in-memory state seeded from backend/seed.json
 * (URLs in it written "${base}/files/..." point at SandBackend, "${month}" is this month), changed by the requests
 * SandBackend dispatches. Records are kept as JSON objects with the app's bean field names.
 */
public final class SandState {
    static final int UPLOAD_SCORE = 5;
    static final int DAILY_SCORE = 2;

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** token → user id */
    final Map<String, String> tokens = new HashMap<>();
    /** STS security tokens handed out by /api/auth/upload/token */
    final Set<String> stsTokens = new HashSet<>();
    /** OSS object key → bytes */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** "follower>followed" */
    final Set<String> follows = new HashSet<>();
    /** user id → day of the last daily-login claim */
    final Map<String, String> dailyClaims = new HashMap<>();
    private int nextId = 1000;

    SandState(String base) {
        String text = new String(read("backend/seed.json"), StandardCharsets.UTF_8).replace("${base}", base)
                .replace("${month}", new SimpleDateFormat("yyyy-MM").format(new Date()));
        JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("follows")) {
                for (JsonElement pair : e.getValue().getAsJsonArray()) follows.add(pair.getAsString());
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
    }

    static byte[] read(String resource) {
        try (InputStream in = SandState.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    synchronized int newId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject row : table(table)) if (value.equals(str(row, key))) return row;
        return null;
    }

    JsonObject user(String id) {
        return find("users", "id", id);
    }

    // ---- accounts

    /**
     * Finds the user that logged in with this key (guest id or WeChat code) or makes one, and issues a
     * token. A first guest login has no key: the new user's id becomes its guest id.
     */
    JsonObject login(String loginKey, String kind, String nickPrefix) {
        JsonObject user = loginKey == null ? null : find("users", kind, loginKey);
        if (user == null) {
            user = new JsonObject();
            String id = String.valueOf(newId());
            user.addProperty("id", id);
            user.addProperty(kind, loginKey == null ? id : loginKey);
            user.addProperty("nickName", nickPrefix + id);
            user.addProperty("avatarUrl", str(table("users").get(0), "avatarUrl"));
            user.addProperty("score", 0);
            table("users").add(user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "id"));
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.add("userInfoBean", userInfo(str(user, "id")));
        return result;
    }

    static int levelOf(int score) {
        int level = 1;
        while (LevelTable.expByLevel.containsKey(level + 1) && LevelTable.expByLevel.get(level + 1) <= score) level++;
        return level;
    }

    /** The user as UserInfoBean: level and progress from the score, counts from likes and follows. */
    JsonObject userInfo(String id) {
        JsonObject user = user(id);
        if (user == null) return null;
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "nickName", "avatarUrl"}) info.addProperty(key, str(user, key));
        int score = num(user, "score");
        int level = levelOf(score);
        Integer from = LevelTable.expByLevel.get(level), to = LevelTable.expByLevel.get(level + 1);
        info.addProperty("score", score);
        info.addProperty("level", level);
        info.addProperty("upgradeProgress", to == null ? 100 : (score - from) * 100 / (to - from));
        int likes = 0;
        for (JsonObject like : table("likes")) if (id.equals(str(like, "authorUid"))) likes++;
        int followers = 0, following = 0;
        for (String pair : follows) {
            if (pair.endsWith(">" + id)) followers++;
            if (pair.startsWith(id + ">")) following++;
        }
        info.addProperty("likeCount", likes);
        info.addProperty("followerCount", followers);
        info.addProperty("followingCount", following);
        return info;
    }

    /** Adds score to a user and tells as ScoreLevelBean what it earned and whether the level rose. */
    JsonObject addScore(String userId, int points) {
        JsonObject user = user(userId);
        int before = num(user, "score");
        user.addProperty("score", before + points);
        int level = levelOf(before + points);
        JsonObject result = new JsonObject();
        result.addProperty("score", points);
        result.addProperty("upgrade", level > levelOf(before));
        result.addProperty("upgradeLevel", level);
        return result;
    }

    // ---- works

    /** A work as AppWork for this viewer: author, counts, liked flag and its first comments. */
    JsonObject work(JsonObject row, String viewer) {
        JsonObject work = row.deepCopy();
        int id = num(row, "id");
        JsonObject author = user(str(row, "authorUid"));
        if (author != null) {
            work.addProperty("authorNickname", str(author, "nickName"));
            work.addProperty("avatarUrl", str(author, "avatarUrl"));
        }
        int likes = 0;
        boolean liked = false;
        for (JsonObject like : table("likes")) {
            if (num(like, "worksId") != id) continue;
            likes++;
            liked |= str(like, "userId").equals(viewer);
        }
        work.addProperty("likeCount", likes);
        work.addProperty("isLike", liked);
        JsonArray comments = new JsonArray();
        for (JsonObject c : table("comments")) if (num(c, "worksId") == id) comments.add(c);
        work.addProperty("commentCount", comments.size());
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(3, comments.size()); i++) first.add(comments.get(i));
        work.add("comments", first);
        return work;
    }
}
