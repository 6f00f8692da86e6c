/*
 * Stand-in server for the app's backend: the in-memory store. Every *.json file of the data folder
 * is a table (a JSON array of rows) or an object (config.json); writes stay in memory. Also holds
 * the access tokens (with an expiry), per-user marks (likes, collects, read messages, ...), and the
 * generic filter/page helpers the handlers share.
 * A table file may instead hold a seed that is expanded into its rows on loading (see expand).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
            data.put(f.getName().replace(".json", ""), expand(new JsonParser().parse(text)));
        }
    }

    // ---- seeds: {"$lists":{name:[...]}, "$template":{row}, "$groups":[{"$count":n, name:[...], "$more":{fields}}]}
    // (no "$groups": the seed itself is the one group). Each group gives $count rows from the template plus
    // its $more fields; a group's lists replace the seed's lists of the same name. In template strings
    // {i} is the row number in the group (from 0), {n} = i+1, {id} the row number in the table (from 1);
    // {i%M+A:W} takes i modulo M, adds A and pads to W digits; {name+A} is item (i+A) of a list, cycled
    // (items may be templates too). A string "={...}" is replaced by the value itself (number, list item).

    private static final Pattern SLOT = Pattern.compile("\\{(\\w+)(?:%(\\d+))?(?:\\+(\\d+))?(?::(\\d+))?}");

    private static JsonElement expand(JsonElement seed) {
        if (!seed.isJsonObject() || !seed.getAsJsonObject().has("$template")) return seed;
        JsonObject s = seed.getAsJsonObject();
        JsonArray groups = s.has("$groups") ? s.getAsJsonArray("$groups") : new JsonArray();
        if (groups.size() == 0) groups.add(s);
        JsonArray rows = new JsonArray();
        for (JsonElement ge : groups) {
            JsonObject g = ge.getAsJsonObject(), template = s.getAsJsonObject("$template").deepCopy();
            Map<String, JsonElement> lists = new HashMap<>();
            if (s.has("$lists")) s.getAsJsonObject("$lists").entrySet().forEach(en -> lists.put(en.getKey(), en.getValue()));
            g.entrySet().forEach(en -> lists.put(en.getKey(), en.getValue()));
            if (g.has("$more")) g.getAsJsonObject("$more").entrySet().forEach(en -> template.add(en.getKey(), en.getValue()));
            for (int i = 0; i < g.get("$count").getAsInt(); i++) rows.add(fill(template, lists, i, rows.size() + 1));
        }
        return rows;
    }

    private static JsonElement fill(JsonElement t, Map<String, JsonElement> lists, int i, int id) {
        if (t.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) a.add(fill(e, lists, i, id));
            return a;
        }
        if (t.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : t.getAsJsonObject().entrySet()) o.add(en.getKey(), fill(en.getValue(), lists, i, id));
            return o;
        }
        if (!t.isJsonPrimitive() || !t.getAsJsonPrimitive().isString()) return t;
        String s = t.getAsString();
        boolean whole = s.startsWith("=");
        Matcher m = SLOT.matcher(whole ? s.substring(1) : s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            JsonElement v = slot(m, lists, i, id);
            if (whole) return v;
            m.appendReplacement(out, Matcher.quoteReplacement(v.isJsonPrimitive() ? v.getAsString() : v.toString()));
        }
        m.appendTail(out);
        return whole ? t : new JsonPrimitive(out.toString());
    }

    private static JsonElement slot(Matcher m, Map<String, JsonElement> lists, int i, int id) {
        int add = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
        JsonElement list = lists.get(m.group(1));
        if (list != null) return fill(list.getAsJsonArray().get((i + add) % list.getAsJsonArray().size()), lists, i, id);
        long v = m.group(1).equals("id") ? id : m.group(1).equals("n") ? i + 1 : i;
        if (m.group(2) != null) v %= Integer.parseInt(m.group(2));
        v += add;
        return m.group(4) == null ? new JsonPrimitive(v) : new JsonPrimitive(String.format("%0" + m.group(4) + "d", v));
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
