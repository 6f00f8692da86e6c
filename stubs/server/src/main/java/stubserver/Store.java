/*
 * Stand-in server for the app's backend: the in-memory store. Every *.json file of the data folder
 * is a table (a JSON array of rows) or an object (config.json); writes stay in memory. Also holds
 * the access tokens (with an expiry), per-user marks (likes, collects, read messages, ...), and the
 * generic filter/page helpers the handlers share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {

    static class Token {
        final String uid;
        final long expiresAt;

        Token(String uid, long expiresAt) {
            this.uid = uid;
            this.expiresAt = expiresAt;
        }
    }

    final File dir;
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> marks = new HashMap<>();

    Store(File dir) throws IOException {
        this.dir = dir;
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no data folder: " + dir.getAbsolutePath());
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            data.put(f.getName().replace(".json", ""), new JsonParser().parse(text));
        }
    }

    // ---- tables

    synchronized JsonObject config(String key) {
        return data.get("config").getAsJsonObject().getAsJsonObject(key);
    }

    synchronized JsonArray configList(String key) {
        return data.get("config").getAsJsonObject().getAsJsonArray(key);
    }

    /** The rows of a table (created empty on first use); the rows are the stored objects. */
    synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    synchronized List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        return rows(table).stream().filter(filter).collect(Collectors.toList());
    }

    private JsonArray table(String table) {
        return data.computeIfAbsent(table, k -> new JsonArray()).getAsJsonArray();
    }

    synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject o : rows(table)) {
            if (value != null && value.equals(str(o, field))) return o;
        }
        return null;
    }

    /** Adds row to table with the next numeric id (unless it has one) and a created_at; returns it. */
    synchronized JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject o : rows(table)) {
                try {
                    max = Math.max(max, Long.parseLong(str(o, "id")));
                } catch (NumberFormatException ignored) {
                }
            }
            row.addProperty("id", String.valueOf(max + 1));
        }
        if (!row.has("created_at")) row.addProperty("created_at", now());
        table(table).add(row);
        return row;
    }

    synchronized void remove(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** Page number page (from 1) of size rows, as a JSON array of copies. */
    static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(list.size(), from + size); i++) out.add(list.get(i).deepCopy());
        return out;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try {
            return Integer.parseInt(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Filter on a request parameter: an empty or "0" value matches every row. */
    static Predicate<JsonObject> eq(String field, String value) {
        return o -> value == null || value.isEmpty() || "0".equals(value) || value.equals(str(o, field));
    }

    static Predicate<JsonObject> contains(String field, String keyword) {
        return o -> keyword == null || keyword.isEmpty() || str(o, field).contains(keyword);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- marks: ordered id sets per key, e.g. "like:dressup:<uid>"

    synchronized boolean has(String key, String id) {
        return marks.containsKey(key) && marks.get(key).contains(id);
    }

    /** Adds id (or removes it when present and toggle is set); true when it is now marked. */
    synchronized boolean mark(String key, String id, boolean toggle) {
        LinkedHashSet<String> set = marks.computeIfAbsent(key, k -> new LinkedHashSet<>());
        if (set.remove(id) && toggle) return false;
        set.add(id);
        return true;
    }

    /** Marked ids, newest first. */
    synchronized List<String> marked(String key) {
        List<String> out = new ArrayList<>(marks.getOrDefault(key, new LinkedHashSet<>()));
        java.util.Collections.reverse(out);
        return out;
    }

    // ---- users and tokens

    /** A new token for uid; lives token.ttl.seconds (system property, read now; default 3600). */
    synchronized String issue(String uid) {
        long ttl = Long.parseLong(System.getProperty("token.ttl.seconds", "3600").trim());
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new Token(uid, System.currentTimeMillis() + ttl * 1000));
        return t;
    }

    synchronized Token token(String t) {
        return t == null ? null : tokens.get(t);
    }

    synchronized void revoke(String t) {
        tokens.remove(t);
    }

    synchronized void revokeUser(String uid) {
        tokens.values().removeIf(tk -> tk.uid.equals(uid));
    }

    /** The user with openid, created (with nickname and avatar) when there is none. */
    synchronized JsonObject loginUser(String openid, String nickname, String avatar) {
        JsonObject u = find("users", "openid", openid);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("openid", openid);
            u.addProperty("nickname", nickname.isEmpty() ? "用户" + openid.hashCode() % 10000 : nickname);
            u.addProperty("avatar", avatar.isEmpty() ? "files/grey.png" : avatar);
            u.addProperty("sex", 0);
            u.addProperty("birthday", "");
            u.addProperty("mobile", "");
            u.addProperty("qq", "");
            u.addProperty("scores", "0");
            u.addProperty("vip_deadline", "0");
            u.addProperty("inviter", "");
            u.addProperty("invite_count", "0");
            u.addProperty("invite_scores", "0");
            add("users", u);
            StubServer.log("new user " + str(u, "id") + " openid=" + openid);
        }
        return u;
    }

    synchronized void addScores(JsonObject user, int delta) {
        user.addProperty("scores", String.valueOf(num(user, "scores") + delta));
    }
}
