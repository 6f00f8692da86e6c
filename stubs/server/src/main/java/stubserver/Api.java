/*
 * Stand-in server for the app's backend: what both route tables share - the path -> handler table,
 * the signed-in user of a request (expired token -> 599), JSON building and the list/page helper.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

abstract class Api {

    static final int OK = 0, FAIL = 1, BAD_REQUEST = 400, NO_LOGIN = 401, NOT_FOUND = 404, NOT_ALLOWED = 403, EXPIRED = 599;
    private static final Gson GSON = new Gson();

    final StubServer server;
    final Store store;
    private final Map<String, Function<StubServer.Req, Object>> routes = new HashMap<>();

    Api(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void on(String path, Function<StubServer.Req, Object> handler) {
        routes.put(path, handler);
    }

    /** Runs the handler of r.path; its result (or error) goes into this API's envelope. */
    JsonObject handle(StubServer.Req r) {
        Function<StubServer.Req, Object> h = routes.get(r.path);
        try {
            if (h == null) throw new StubServer.ApiError(NOT_FOUND, "no such api: " + r.path);
            return envelope(OK, "ok", GSON.toJsonTree(h.apply(r)));
        } catch (StubServer.ApiError e) {
            return envelope(e.code, e.getMessage(), null);
        }
    }

    abstract JsonObject envelope(int code, String message, JsonElement result);

    static StubServer.ApiError err(int code, String msg) {
        return new StubServer.ApiError(code, msg);
    }

    /** The signed-in user: none/unknown token -> null (or 401 when required); expired -> 599. */
    JsonObject user(StubServer.Req r, boolean required) {
        Store.Token t = store.token(r.token);
        if (t != null && t.expiresAt < System.currentTimeMillis()) throw err(EXPIRED, "token expired");
        JsonObject u = t == null ? null : store.find("users", "id", t.uid);
        if (u == null && required) throw err(NO_LOGIN, "请先登录");
        return u;
    }

    static String uid(JsonObject u) {
        return u == null ? "guest" : Store.str(u, "id");
    }

    /** VIP while vip_deadline (unix seconds) lies ahead. */
    static boolean isVip(JsonObject u) {
        try {
            return u != null && Long.parseLong(Store.str(u, "vip_deadline")) * 1000 > System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** One page of the rows of table that pass filter, each copied and passed through decorate. */
    JsonArray list(String table, Predicate<JsonObject> filter, StubServer.Req r, int defSize,
                   java.util.function.Consumer<JsonObject> decorate) {
        return decorate(Store.page(store.rows(table, filter), r.page(), r.size(defSize)), decorate);
    }

    static JsonArray decorate(JsonArray rows, java.util.function.Consumer<JsonObject> decorate) {
        if (decorate != null) for (JsonElement e : rows) decorate.accept(e.getAsJsonObject());
        return rows;
    }

    JsonObject need(String table, String id) {
        JsonObject o = store.find(table, "id", id);
        if (o == null) throw err(NOT_FOUND, "not found: " + table + " " + id);
        return o;
    }

    /** Toggles the user's like of row (key kind) and keeps row[countField] in step; true = now liked. */
    boolean toggleLike(String kind, JsonObject u, JsonObject row, String countField) {
        boolean on = store.mark(kind + ":" + uid(u), Store.str(row, "id"), true);
        row.addProperty(countField, Math.max(0, Store.num(row, countField) + (on ? 1 : -1)));
        return on;
    }

    boolean liked(String kind, JsonObject u, JsonObject row) {
        return store.has(kind + ":" + uid(u), Store.str(row, "id"));
    }

    static Comparator<JsonObject> byNum(String field) {
        return Comparator.comparingInt(o -> -Store.num(o, field));
    }

    static String text(JsonObject o, String k) {
        return Store.str(o, k);
    }

    static List<JsonObject> sorted(List<JsonObject> l, Comparator<JsonObject> c) {
        l.sort(c);
        return l;
    }
}
