/*
 * Stand-in server for the app's backend: the Retrofit paths (com.dorvetix.fengs.mvp.api.ApiService).
 * Replies are {"error_code":0|code,"error_msg":"...","result":...}; the token comes in the
 * "access-token" header, an expired one gets error_code 599 and auth/refresh issues a new one.
 * A leading "v1/" or "v2/" of a path is dropped by StubServer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static stubserver.Store.eq;
import static stubserver.Store.contains;
import static stubserver.Store.num;

class AppApi extends Api {

    AppApi(StubServer server) {
        super(server);
        // ---- auth and user
        on("auth/login", r -> login(r, r.s("openid"), r.s("nickname"), r.s("figureurl")));
        on("auth/yklogin", r -> login(r, r.s("auid").isEmpty() ? "" : "yk_" + r.s("auid"), r.s("nickname"), r.s("figureurl")));
        on("auth/refresh", r -> {
            Store.Token t = store.token(r.token);
            if (t == null) throw err(NO_LOGIN, "无效的token");
            store.revoke(r.token);
            return obj("access_token", store.issue(t.uid));
        });
        on("upload", this::upload);
        on("user/info", r -> userInfo(user(r, true)));
        on("user/update", r -> {
            JsonObject u = user(r, true);
            if (!r.s("nickname").isEmpty()) u.addProperty("nickname", r.s("nickname"));
            if (!r.s("avatar").isEmpty()) u.addProperty("avatar", r.s("avatar"));
            if (!r.s("sex").isEmpty()) u.addProperty("sex", r.i("sex", 0));
            return userInfo(u);
        });
        on("user/bindqq", r -> {
            JsonObject u = user(r, true);
            if (r.s("open_id").isEmpty()) throw err(FAIL, "缺少open_id");
            u.addProperty("qq", r.s("open_id"));
            return obj("qq", r.s("open_id"));
        });
        on("user/unbindqq", r -> {
            user(r, true).addProperty("qq", "");
            return obj("qq", "");
        });
        on("user/bindinviter", this::bindInviter);
        on("user/unread", r -> {
            JsonObject u = user(r, false);
            long n = store.rows("messages", visibleTo(u)).stream().filter(m -> !liked("read", u, m)).count();
            return obj("count", n, "app_version", r.s("app_version"));
        });
        on("message/list", r -> {
            JsonObject u = user(r, false);
            return decorate(Store.page(store.rows("messages", visibleTo(u)), r.page(), r.size(100)),
                    m -> m.addProperty("is_read", liked("read", u, m) ? 1 : 0));
        });
        on("message/detail", r -> {
            JsonObject u = user(r, false);
            JsonObject m = need("messages", r.s("id"));
            store.mark("read:" + uid(u), r.s("id"), false);
            return m;
        });
        // ---- app
        on("app/versioncheck", r -> store.config("version"));
        on("app/update", r -> {
            JsonObject v = store.config("version").deepCopy();
            v.addProperty("need_update", r.i("app_version", 0) < num(v, "versionCode"));
            return v;
        });
        on("app/config", r -> store.config("app"));
        on("app/bmobconfig", r -> {
            JsonObject all = store.config("bmob");
            return r.s("key").isEmpty() ? all : obj("key", r.s("key"), "value", text(all, r.s("key")));
        });
        for (String t : new String[]{"banners", "broadcasts", "notices"}) {
            on("app/" + t, r -> toArray(store.rows(t, o -> r.s("app").isEmpty()
                    || "all".equals(text(o, "app")) || r.s("app").equals(text(o, "app")))));
        }
        on("app/seelink", r -> {
            JsonObject o = store.find("seelinks", "short_signal", r.s("short_signal"));
            if (o == null) throw err(NOT_FOUND, "链接不存在");
            return obj("link", text(o, "link"));
        });
        on("app/faqlist", r -> toArray(store.rows("faqs")));
        // ---- pay: orders are created unpaid and nothing pays them
        for (String t : new String[]{"pay/products", "pay/qqproducts", "pay/hsproducts", "pay/qqproductlist"}) {
            on(t, r -> toArray(store.rows("products")));
        }
        on("pay/paywap", r -> order(r.s("partner_order_id"), user(r, false)));
        on("pay/recharge", r -> newOrder(r, "recharge", "app", "amount", "pay_id"));
        on("pay/recharges", r -> myOrders(r, "recharge"));
        on("pay/rechargeresult", r -> order(r.s("order_id"), user(r, false)));
        on("pay/order", r -> newOrder(r, "order", r.p.keySet().stream().filter(k -> !BASE.contains(k)).toArray(String[]::new)));
        on("pay/orders", r -> myOrders(r, "order"));
        on("pay/queryfirstcharge", r -> {
            String me = uid(user(r, true));
            List<JsonObject> mine = store.rows("orders", o -> me.equals(text(o, "uid")));
            return obj("orders", mine.size(), "first_charged", mine.stream().anyMatch(o -> "1".equals(text(o, "status"))) ? 1 : 0);
        });
        on("pay/firstcharge", r -> newOrder(r, "firstcharge"));
        on("pay/productlist", r -> toArray(store.rows("mh_products", eq("list", "product"))));
        // ---- scores
        on("score/attendance", r -> {
            JsonObject u = user(r, true);
            if (store.has("attend:" + uid(u), LocalDate.now().toString())) throw err(FAIL, "今天已经签到过了");
            store.mark("attend:" + uid(u), LocalDate.now().toString(), false);
            store.addScores(u, 5);
            return obj("scores", text(u, "scores"), "days", store.marked("attend:" + uid(u)).size());
        });
        on("score/attendances", r -> {
            String prefix = String.format("%04d-%02d-", r.i("year", LocalDate.now().getYear()), r.i("month", LocalDate.now().getMonthValue()));
            return store.marked("attend:" + uid(user(r, true))).stream().filter(d -> d.startsWith(prefix)).sorted()
                    .map(d -> obj("date", d, "day", Integer.parseInt(d.substring(8)))).collect(Collectors.toList());
        });
        on("score/praise", r -> {
            JsonObject u = user(r, true);
            if (store.has("praise", uid(u))) throw err(FAIL, "已经好评过了");
            store.mark("praise", uid(u), false);
            store.addScores(u, 10);
            return obj("scores", text(u, "scores"));
        });
        on("score/scores", r -> toArray(store.rows("score_items", o -> r.s("age").isEmpty() || "all".equals(text(o, "age")) || r.s("age").equals(text(o, "age")))));
        on("score/hotpeople", r -> sorted(store.rows("users"), byNum("scores")).stream().limit(10).map(u -> {
            JsonObject o = userInfo(u);
            o.remove("mobile");
            return o;
        }).collect(Collectors.toList()));
        on("score/shareranks", r -> sorted(store.rows("users"), byNum("invite_count")).stream().limit(10)
                .map(u -> obj("nickname", text(u, "nickname"), "avatar", text(u, "avatar"), "invite_count", text(u, "invite_count"))).collect(Collectors.toList()));
        on("score/seescore", r -> obj("scores", text(user(r, true), "scores")));
        on("score/colorscore", r -> obj("scores", text(user(r, true), "scores")));
        // ---- feedback
        on("feedback/list", r -> {
            String me = uid(user(r, true));
            return list("feedbacks", o -> me.equals(text(o, "uid")), r, 10, null);
        });
        on("feedback/search", r -> list("feedbacks", contains("content", r.s("content")), r, 10, null));
        on("feedback/create", r -> {
            JsonObject u = user(r, true);
            if (r.s("content").trim().isEmpty()) throw err(FAIL, "内容不能为空");
            return obj("id", text(store.add("feedbacks", obj("uid", uid(u), "public_type", r.s("public_type"),
                    "contact", r.s("contact"), "content", r.s("content"), "good", 0, "reply", "")), "id"));
        });
        on("feedback/scores", r -> obj("scores", text(user(r, true), "scores")));
        // called only by the user's own feedback210 posts (FeedBackMyActivity): the like goes on that post
        on("feedback/good", r -> {
            JsonObject u = user(r, true), f = need("feedback210", r.s("log_id"));
            boolean on = toggleLike("fb210", u, f, "good");
            return obj("good", num(f, "good"), "is_good", on);
        });
        on("feedback210/list", r -> {
            JsonObject u = user(r, false);
            return list("feedback210", eq("short_signal", r.s("short_signal")), r, 10, o -> good("fb210", u, o));
        });
        on("feedback210/user", r -> {
            JsonObject u = user(r, true);
            return list("feedback210", o -> uid(u).equals(text(o, "uid")), r, 10, o -> good("fb210", u, o));
        });
        on("feedback210/create", r -> {
            JsonObject u = user(r, true);
            if (r.s("music").trim().isEmpty()) throw err(FAIL, "内容不能为空");
            List<String> imgs = r.s("classa").isEmpty() ? List.of() : Arrays.asList(r.s("classa").split(","));
            return text(store.add("feedback210", obj("short_signal", r.s("id"), "openid", r.s("openid"), "uid", uid(u),
                    "content", r.s("music"), "avatar", text(u, "avatar"), "nickname", text(u, "nickname"), "imgs", imgs,
                    "good", 0, "status", "0", "is_buy", "0")), "id");
        });
        on("feedback210/detail", r -> {
            JsonObject o = need("feedback210", r.s("id")).deepCopy();
            good("fb210", user(r, false), o);
            return o;
        });
        on("feedback210/addcomment", r -> {
            JsonObject u = user(r, true);
            if (r.s("file").trim().isEmpty()) throw err(FAIL, "内容不能为空");
            return text(store.add("feedback210_comments", obj("mp_id", r.s("user"), "type", "1", "uid", uid(u),
                    "nickname", text(u, "nickname"), "avatar", text(u, "avatar"), "content", r.s("file"))), "id");
        });
        on("feedback210/detaillist", r -> {
            if (!"2".equals(r.s("type"))) return list("feedback210_comments", eq("mp_id", r.s("mp_id")), r, 10, null);
            // type 2: the users who liked post mp_id
            List<JsonObject> likers = store.rows("users", u -> liked("mpgood", u, obj("id", r.s("mp_id"))));
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(likers, r.page(), r.size(10))) {
                JsonObject u = e.getAsJsonObject();
                out.add(obj("id", text(u, "id"), "nickname", text(u, "nickname"), "avatar", text(u, "avatar"),
                        "content", "赞了你", "created_at", text(u, "created_at")));
            }
            return out;
        });
        // ---- q (avatars, skins, names, signatures)
        on("q/classes", r -> toArray(store.rows("qclasses")));
        // latest: the type asked for; a dressup type (8 frames, 9 stickers...) gets its dressup categories, others the avatar classes
        on("q/alltypes", r -> {
            List<JsonObject> own = store.rows("dressup_categorys", o -> r.s("latest").equals(text(o, "type")));
            return toArray(own.isEmpty() ? store.rows("qclasses") : own);
        });
        on("q/avatars", r -> list("avatars", eq("cateid", r.s("typeid")).and(exact("type", r))
                .and(o -> !"1".equals(r.s("ishot")) || num(o, "ishot") == 1), r, 10, null));
        on("q/searchavatars", r -> list("avatars", contains("title", r.s("keyword")).and(exact("type", r)), r, 10, null));
        on("q/qavatar", r -> list("qavatars", eq("typeid", r.s("typeid")), r, 10, null));
        on("q/qskins", r -> {
            JsonObject u = r.s("uid").isEmpty() ? user(r, false) : store.find("users", "id", r.s("uid"));
            return list("qskins", eq("typeid", r.s("typeid")), r, 5, o -> good("qlike:" + "2", u, o));
        });
        on("q/qname", r -> list("qnames", eq("typeid", r.s("typeid")), r, 12, null));
        on("q/qsignature", r -> list("qsignatures", eq("typeid", r.s("typeid")), r, 12, null));
        on("q/qlike", r -> {
            JsonObject u = r.s("uid").isEmpty() ? user(r, true) : store.find("users", "id", r.s("uid"));
            if (u == null) throw err(NO_LOGIN, "请先登录");
            boolean on = toggleLike("qlike:" + r.s("type"), u, need("qskins", r.s("id")), "good");
            return obj("is_good", on);
        });
        on("q/dyavatars", r -> toArray(store.rows("dyavatars")));
        on("q/mylikes", r -> {
            JsonObject u = user(r, true);
            List<JsonObject> mine = store.marked("qlike:2:" + uid(u)).stream().map(id -> store.find("qskins", "id", id))
                    .filter(o -> o != null).collect(Collectors.toList());
            return decorate(Store.page(mine, r.page(), r.size(10)), o -> o.addProperty("cover", o.getAsJsonArray("urls").get(0).getAsString()));
        });
        // ---- comics
        on("mh/products", r -> toArray(store.rows("mh_products", eq("list", "mh"))));
        on("mh/mh20products", r -> toArray(store.rows("mh_products", eq("list", "mh20"))));
        on("mh/images", r -> {
            JsonObject u = r.s("uid").isEmpty() ? user(r, false) : store.find("users", "id", r.s("uid"));
            return list("mh_images", eq("typeid", r.s("typeid")).and(eq("type", r.s("type"))).and(eq("category", r.s("category"))),
                    r, 10, o -> good("mhlike", u, o));
        });
        on("mh/imagelist", r -> {
            JsonObject o = need("mh_images", r.s("id"));
            return obj("urls", o.get("urls"), "img_width", num(o, "img_width"), "img_height", num(o, "img_height"));
        });
        on("mh/imagelike", r -> obj("is_good", toggleLike("mhlike", user(r, true), need("mh_images", r.s("id")), "good")));
        // ---- fonts and art
        on("art/fonts", r -> toArray(store.rows("fonts", exact("type", r))));
        on("art/sign", r -> {
            if (r.s("c").trim().isEmpty()) throw err(FAIL, "请输入名字");
            String[] colors = {"red", "orange", "yellow", "green", "teal", "blue", "purple", "grey"};
            String pic = "files/" + colors[Math.abs((r.s("c") + r.s("tag")).hashCode()) % colors.length] + ".png";
            return obj("c", r.s("c"), "tag", r.s("tag"), "url", pic);
        });
        on("art/fontlist", r -> list("fonts", o -> r.i("fid", 0) == 0 || r.i("fid", 0) == num(o, "fid"), r, 10, null));
        on("art/free", r -> free(r, false));
        on("art/notfree", r -> free(r, true));
        // ---- mp (posts)
        on("mp/moudels", r -> toArray(store.rows("mp_modules")));
        on("mp/top", r -> {
            JsonObject u = user(r, false);
            List<JsonObject> posts = store.rows("mp_posts", eq("module_id", r.s("typeid"))
                    .and(o -> r.i("flag", 0) != 1 || text(o, "uid").equals(r.s("uid").isEmpty() ? uid(u) : r.s("uid"))));
            posts.sort(byNum("is_top").thenComparing((a, b) -> text(b, "updated_at").compareTo(text(a, "updated_at"))));
            return decorate(Store.page(posts, r.page(), r.size(10)), o -> {
                good("mpgood", u, o);
                JsonObject m = store.find("mp_modules", "id", text(o, "module_id"));
                o.add("module", m == null ? null : m.deepCopy());
            });
        });
        on("mp/good", r -> obj("is_good", toggleLike("mpgood", user(r, true), need("mp_posts", r.s("id")), "good")));
        on("mp/delete", r -> {
            JsonObject o = ownPost(r, user(r, true));
            store.remove("mp_posts", o);
            return obj("id", r.s("id"));
        });
        on("mp/tops", r -> {
            JsonObject u = user(r, true), o = ownPost(r, u);
            if (!isVip(u)) throw err(NOT_ALLOWED, "置顶需要开通会员");
            o.addProperty("is_top", "1");
            return obj("id", r.s("id"));
        });
        on("mp/create", r -> {
            JsonObject u = user(r, true);
            if (r.s("content").trim().isEmpty()) throw err(FAIL, "内容不能为空");
            JsonObject post = obj("uid", uid(u), "bindqq", text(u, "qq").isEmpty() ? "0" : "1", "module_id", r.s("cid"),
                    "avatars", text(u, "avatar"), "nickname", text(u, "nickname"), "gender", text(u, "sex"), "good", 0,
                    "qq", text(u, "qq"), "ownid", uid(u), "ownlink", r.s("wiki"), "desc", r.s("content"), "is_top", "0",
                    "updated_at", Store.now(), "photos", r.s("music").isEmpty() ? List.of() : Arrays.asList(r.s("music").split(",")),
                    "tag", r.s("tag"), "extra", r.p);
            return obj("id", text(store.add("mp_posts", post), "id"));
        });
        on("mp/check", r -> {
            JsonObject o = store.find("mp_posts", "id", r.s("id"));
            return obj("id", r.s("id"), "exists", o != null, "is_top", o == null ? "0" : text(o, "is_top"));
        });
        // ---- shuoshuo
        on("shuoshuo/list", r -> list("shuoshuos", o -> true, r, 10, shuo(user(r, false))));
        on("shuoshuo/qqblogs", r -> decorate(Store.page(store.rows("shuoshuos", o -> num(o, "hot") == 1), 1, 10), shuo(user(r, false))));
        on("shuoshuo/categorys", r -> toArray(store.rows("shuoshuo_categorys")));
        on("shuoshuo/bycategory", r -> list("shuoshuos", eq("cateid", r.s("category")), r, 10, shuo(user(r, false))));
        on("shuoshuo/hot", r -> list("shuoshuos", o -> num(o, "hot") == 1, r, 10, shuo(user(r, false))));
        // type 1: nicknames (SearchNicknameFragment reads each content as a name); otherwise sentences
        on("shuoshuo/search", r -> "1".equals(r.s("type"))
                ? decorate(list("qnames", contains("name", r.s("keyword")), r, 10, null), o -> o.addProperty("content", text(o, "name")))
                : list("shuoshuos", contains("content", r.s("keyword")), r, 10, shuo(user(r, false))));
        on("shuoshuo/today", r -> {
            List<JsonObject> all = store.rows("shuoshuo_today");
            LocalDate d = LocalDate.now();
            return obj("datestamp", d.toString(), "content", text(all.get(d.getDayOfYear() % all.size()), "content"));
        });
        on("shuoshuo/addlikes", r -> {
            JsonObject o = need("shuoshuos", r.s("id"));
            toggleLike("sslike", user(r, false), o, "like");
            return text(o, "like");
        });
        // ---- templates, image sets, dressups
        on("tpl/categorys", r -> toArray(store.rows("tpl_categorys")));
        on("imageset/categorys", r -> toArray(store.rows("imageset_categorys")));
        on("imageset/list", r -> list("imagesets", eq("cateid", r.s("category")), r, 10, null));
        on("imageset/one", r -> need("imagesets", r.s("id")));
        on("dressup/list", r -> list("dressups", exact("type", r).and(contains("title", r.s("keyword"))), r, 10, null));
        on("dressup/one", r -> need("dressups", r.s("id")));
        // ---- timers (per user, "guest" when signed out)
        on("timer/get", r -> {
            JsonObject t = store.find("timers", "key", uid(user(r, false)) + ":" + r.i("type", 1));
            JsonObject out = t == null ? obj("title", "", "time", 0L, "t_size", "30", "bg_color", "fa88b1", "type", r.i("type", 1)) : t.deepCopy();
            out.remove("key");
            out.addProperty("time_milli", t == null ? 0 : Math.abs(out.get("time").getAsLong() * 1000 - System.currentTimeMillis()));
            return out;
        });
        on("timer/store", r -> {
            String key = uid(user(r, false)) + ":" + r.i("type", 1);
            JsonObject t = store.find("timers", "key", key);
            if (t == null) t = store.add("timers", obj("key", key));
            long time;
            try {
                time = Long.parseLong(r.s("time"));
            } catch (NumberFormatException e) {
                throw err(FAIL, "时间格式不对");
            }
            for (String k : new String[]{"title", "t_size", "bg_color", "extra"}) t.addProperty(k, r.s(k));
            t.addProperty("time", time);
            t.addProperty("type", r.i("type", 1));
            return obj("type", r.i("type", 1), "time", time);
        });
        on("timer/diff", r -> {
            for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                try {
                    long at = new SimpleDateFormat(f).parse(r.s("time")).getTime();
                    return obj("time_milli", Math.abs(at - System.currentTimeMillis()));
                } catch (ParseException ignored) {
                }
            }
            throw err(FAIL, "时间格式不对");
        });
    }

    private static final List<String> BASE = List.of("channel", "version", "package", "access_token");

    /** The app sends channel, version (its version code) and package with every request; others are refused. */
    @Override
    JsonObject handle(StubServer.Req r) {
        if (r.s("channel").isEmpty() || r.s("package").isEmpty() || !r.s("version").matches("\\d+")) {
            return envelope(BAD_REQUEST, "缺少应用参数", null);
        }
        return super.handle(r);
    }

    @Override
    JsonObject envelope(int code, String message, JsonElement result) {
        JsonObject o = obj("error_code", code, "error_msg", message);
        if (result != null) o.add("result", result);
        return o;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        return Store.page(rows, 1, Integer.MAX_VALUE);
    }

    /** Matches field against the request parameter of the same name when the request has one. */
    private static java.util.function.Predicate<JsonObject> exact(String field, StubServer.Req r) {
        return o -> !r.p.containsKey(field) || r.s(field).equals(Store.str(o, field));
    }

    private java.util.function.Predicate<JsonObject> visibleTo(JsonObject u) {
        return m -> text(m, "uid").isEmpty() || text(m, "uid").equals(uid(u));
    }

    private void good(String kind, JsonObject u, JsonObject row) {
        row.addProperty("is_good", liked(kind, u, row));
    }

    /** GetshuoshuosData rows: likes = like count, liked = 1 when the user liked it. */
    private java.util.function.Consumer<JsonObject> shuo(JsonObject u) {
        return o -> {
            o.addProperty("liked", liked("sslike", u, o) ? 1 : 0);
            o.addProperty("likes", num(o, "like"));
        };
    }

    private Object login(StubServer.Req r, String openid, String nickname, String avatar) {
        if (openid.isEmpty()) throw err(FAIL, "缺少openid");
        JsonObject u = store.loginUser(openid, nickname, avatar);
        JsonObject out = userInfo(u);
        out.addProperty("access_token", store.issue(uid(u)));
        return out;
    }

    /** QzoneUserInfo shape plus id, qq, vip_deadline, inviter. */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = obj("uid", text(u, "id"), "id", text(u, "id"));
        for (String k : new String[]{"nickname", "avatar", "mobile", "birthday", "sex", "scores", "invite_count",
                "invite_scores", "qq", "vip_deadline", "inviter"}) o.add(k, u.get(k));
        return o;
    }

    private Object bindInviter(StubServer.Req r) {
        JsonObject u = user(r, true);
        JsonObject inviter = store.find("users", "id", r.s("inviter_id"));
        if (inviter == null) throw err(NOT_FOUND, "邀请人不存在");
        if (inviter == u) throw err(FAIL, "不能邀请自己");
        if (!text(u, "inviter").isEmpty()) throw err(FAIL, "已经绑定过邀请人");
        u.addProperty("inviter", r.s("inviter_id"));
        inviter.addProperty("invite_count", String.valueOf(num(inviter, "invite_count") + 1));
        inviter.addProperty("invite_scores", String.valueOf(num(inviter, "invite_scores") + 10));
        store.addScores(inviter, 10);
        return obj("inviter", r.s("inviter_id"));
    }

    private Object upload(StubServer.Req r) {
        if (r.file == null || r.file.length == 0) throw err(FAIL, "没有文件");
        String ext = r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".png";
        String name = UUID.randomUUID().toString().replace("-", "") + ext.replaceAll("[^.A-Za-z0-9]", "");
        try {
            Files.write(new File(server.uploadDir, name).toPath(), r.file);
        } catch (IOException e) {
            throw err(FAIL, "保存失败");
        }
        return obj("url", "uploads/" + name, "longUrl", "uploads/" + name, "type", r.i("type", 0));
    }

    private JsonObject newOrder(StubServer.Req r, String kind, String... fields) {
        JsonObject u = user(r, true);
        JsonObject o = obj("order_id", kind.substring(0, 2).toUpperCase() + System.nanoTime(), "kind", kind, "uid", uid(u), "status", "0");
        for (String f : fields) o.addProperty(f, r.s(f));
        store.add("orders", o);
        StubServer.log("order " + text(o, "order_id") + " created unpaid");
        return obj("order_id", text(o, "order_id"), "status", "0", "amount", text(o, "amount"));
    }

    private JsonObject order(String id, JsonObject u) {
        JsonObject o = store.find("orders", "order_id", id);
        if (o == null) throw err(NOT_FOUND, "订单不存在");
        return obj("order_id", id, "status", text(o, "status"), "paid", "1".equals(text(o, "status")));
    }

    private JsonArray myOrders(StubServer.Req r, String kind) {
        String me = uid(user(r, true));
        return list("orders", o -> me.equals(text(o, "uid")) && kind.equals(text(o, "kind"))
                && (!r.p.containsKey("status") || r.s("status").equals(text(o, "status"))), r, 10, null);
    }

    /** FreeData: free = 1 when the font needs no VIP or the user is VIP; notfree marks it as paid-only. */
    private Object free(StubServer.Req r, boolean not) {
        JsonObject f = need("fonts", r.s("metallic"));
        boolean free = !not && (!f.get("need_vip").getAsBoolean() || isVip(user(r, false)));
        return obj("id", r.s("metallic"), "free", free ? 1 : 0);
    }

    private JsonObject ownPost(StubServer.Req r, JsonObject u) {
        JsonObject o = need("mp_posts", r.s("id"));
        if (!uid(u).equals(text(o, "uid"))) throw err(NOT_ALLOWED, "只能操作自己的帖子");
        return o;
    }
}
