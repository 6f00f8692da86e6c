/*
 * Stand-in server for the app's backend: the JSON "api/..." paths (com.dorvetix.fengs.global.api.Apis,
 * posted by OkGo with a JSON body). Replies are {"state":{"code":200,"message":"..."},"data":{...}};
 * any other code is a failure (401 not signed in, 599 token expired, 404 unknown, 1 refused).
 * The token comes in the body field access_token.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Store.contains;
import static stubserver.Store.eq;
import static stubserver.Store.num;

class GlobalApi extends Api {

    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    GlobalApi(StubServer server) {
        super(server);
        on("api/config/base", r -> store.config("base"));
        on("api/config/more", r -> obj("list", store.configList("more")));
        // ---- auth
        on("api/auth/login", r -> {
            String openid = r.s("openid");
            if (openid.isEmpty() && "1".equals(r.s("isYk"))) openid = "yk_" + r.s("device");
            if (openid.isEmpty() || "yk_".equals(openid)) throw err(FAIL, "缺少openid");
            JsonObject u = store.loginUser(openid, r.s("nickname"), r.s("avatar"));
            u.addProperty("platform", r.s("platform"));
            u.addProperty("push_channelId", r.s("push_channelId"));
            return user(u, store.issue(uid(u)));
        });
        on("api/auth/getAuth", r -> user(user(r, true), r.token));
        on("api/auth/logOff", r -> {
            JsonObject u = user(r, true);
            store.revokeUser(uid(u));
            store.remove("users", u);
            return obj("id", uid(u));
        });
        on("api/auth/smsVcode", r -> {
            if (!r.s("mobile").matches("1\\d{10}")) throw err(FAIL, "手机号格式不对");
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (smsCodes) {
                smsCodes.put(r.s("mobile"), code);
            }
            StubServer.log("SMS code for " + r.s("mobile") + ": " + code);
            return obj("mobile", r.s("mobile"));
        });
        on("api/auth/bindMobile", r -> {
            JsonObject u = user(r, true);
            String code;
            synchronized (smsCodes) {
                code = smsCodes.get(r.s("mobile"));
                if (code == null || !code.equals(r.s("vcode"))) throw err(FAIL, "验证码错误");
                smsCodes.remove(r.s("mobile"));
            }
            u.addProperty("mobile", r.s("mobile"));
            return obj("is_bind", 1, "mobile", r.s("mobile"));
        });
        on("api/auth/unBindMobile", r -> {
            user(r, true).addProperty("mobile", "");
            return obj("is_bind", 0, "mobile", "");
        });
        on("api/auth/setGesturePwd", r -> {
            JsonObject u = user(r, true);
            if ("2".equals(r.s("optype"))) {
                u.remove("gesture_pwd");
                return obj("is_set", 0);
            }
            if (!"1".equals(r.s("optype"))) throw err(FAIL, "optype错误");
            JsonArray pwd;
            try {
                pwd = new JsonParser().parse(r.s("password")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw err(FAIL, "密码格式不对");
            }
            if (pwd.size() < 4) throw err(FAIL, "至少连接4个点");
            u.add("gesture_pwd", pwd);
            return obj("is_set", 1);
        });
        // ---- dressups
        on("api/dressup/getCategorys", r -> obj("list", store.rows("dressup_categorys", eq("type", r.s("type"))).stream()
                .map(c -> obj("id", text(c, "id"), "title", text(c, "title"))).collect(Collectors.toList())));
        on("api/dressup/getDressups", r -> obj("list", list("dressups", dressupFilter(r), r, 10, null)));
        on("api/dressup/getMylikes", r -> {
            JsonObject u = user(r, true);
            List<JsonObject> used = store.marked("used:" + uid(u)).stream().map(id -> store.find("dressups", "id", id))
                    .filter(o -> o != null && eq("type", r.s("type")).and(eq("cateid", r.s("cateid")))
                            .and(eq("area_max", r.s("area_max"))).test(o)).collect(Collectors.toList());
            return obj("list", Store.page(used, r.page(), r.size(20)));
        });
        on("api/dressup/getDressup", r -> need("dressups", r.s("id")));
        on("api/dressup/getCatesDressups", r -> {
            int per = r.i("perCateCount", 18);
            List<JsonObject> cats = store.rows("dressup_categorys", eq("type", r.s("type")));
            JsonArray page = Store.page(cats, r.page(), r.size(3));
            for (JsonElement e : page) {
                JsonObject c = e.getAsJsonObject();
                c.add("dressups", Store.page(store.rows("dressups", eq("type", r.s("type")).and(eq("cateid", text(c, "id")))
                        .and(o -> !"1".equals(r.s("ishot")) || num(o, "ishot") == 1)), 1, per));
            }
            return obj("list", page);
        });
        on("api/dressup/addLiked", r -> {
            JsonObject u = user(r, true), d = need("dressups", r.s("id"));
            if ("1".equals(r.s("optype"))) {
                store.mark("used:" + uid(u), text(d, "id"), false);
                return obj("id", text(d, "id"), "used", true);
            }
            return obj("id", text(d, "id"), "liked", toggleLike("dulike", u, d, "likes"), "likes", num(d, "likes"));
        });
        // ---- shuoshuo: like = like count, likes = collect count; liked / likesd = the user's marks
        on("api/shuoshuo/searchShuoshuos", r -> {
            JsonObject u = user(r, false);
            return obj("list", list("shuoshuos", contains("content", r.s("keyword")).and(eq("type", r.s("type"))), r, 10, o -> {
                o.addProperty("liked", liked("sslike", u, o) ? 1 : 0);
                o.addProperty("likesd", liked("sscollect", u, o) ? 1 : 0);
            }));
        });
        on("api/shuoshuo/addShuoLiked", r -> {
            JsonObject u = user(r, true), o = need("shuoshuos", r.s("id"));
            boolean collect = "1".equals(r.s("optype"));
            boolean on = toggleLike(collect ? "sscollect" : "sslike", u, o, collect ? "likes" : "like");
            return obj("id", text(o, "id"), collect ? "likesd" : "liked", on ? 1 : 0, collect ? "likes" : "like", num(o, collect ? "likes" : "like"));
        });
        // ---- kuolie
        on("api/kuolie/getComments", r -> {
            List<JsonObject> all = store.rows("kuolie_comments", o -> r.s("id").equals(text(o, "pid")));
            java.util.Collections.reverse(all);
            return obj("total", all.size(), "list", Store.page(all, r.page(), r.size(10)));
        });
        on("api/kuolie/addComment", r -> {
            JsonObject u = user(r, true);
            if (r.s("content").trim().isEmpty()) throw err(FAIL, "评论不能为空");
            return store.add("kuolie_comments", obj("pid", r.s("id"), "uid", uid(u), "nickname", text(u, "nickname"),
                    "avatar", text(u, "avatar"), "content", r.s("content")));
        });
        on("api/kuolie/addReport", r -> obj("id", text(store.add("reports", obj("pid", r.s("pid"), "type", r.s("type"),
                "what", r.s("what"), "uid", uid(user(r, false)))), "id")));
        on("api/other/feedback", r -> {
            if (r.s("fk_content").trim().isEmpty()) throw err(FAIL, "内容不能为空");
            return obj("id", text(store.add("app_feedbacks", obj("content", r.s("fk_content"), "qq", r.s("fk_qq"),
                    "uid", uid(user(r, false)), "package", r.s("package"))), "id"));
        });
        // ---- pay: orders are created unpaid and nothing pays them
        on("api/pay/getVipPro4Package", r -> {
            List<JsonObject> pros = store.rows("vip_products");
            return obj("total", pros.size(), "list", Store.page(pros, 1, pros.size()));
        });
        // The orderInfo string built here holds only out_trade_no, subject and total_amount, with
        // no app_id, method or sign field, unlike the signed order string that the Alipay app
        // payment SDK expects.
        on("api/pay/aliUnifiedOrder", r -> {
            JsonObject o = vipOrder(r, "ali");
            return obj("orderId", text(o, "orderId"), "orderInfo", "out_trade_no=" + text(o, "orderId")
                    + "&subject=" + text(o, "title") + "&total_amount=" + text(o, "money"));
        });
        // The sign returned below is the hex form of Java's String hashCode of orderId plus the
        // nonce, not the keyed MD5 or HMAC-SHA256 signature that WeChat Pay computes over these
        // app payment parameters, so the WeChat SDK cannot take this reply as a valid payment
        // request.
        on("api/pay/wxUnifiedOrder", r -> {
            JsonObject o = vipOrder(r, "wx");
            String nonce = Long.toHexString(random.nextLong());
            return obj("orderId", text(o, "orderId"), "appid", "wxstub", "partnerid", "stub", "prepayid", "wx" + text(o, "orderId"),
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "vpackage", "Sign=WXPay",
                    "sign", Integer.toHexString((text(o, "orderId") + nonce).hashCode()));
        });
        on("api/pay/getOrder", r -> {
            JsonObject o = store.find("orders", "orderId", r.s("orderId"));
            if (o == null) throw err(NOT_FOUND, "订单不存在");
            return obj("orderId", r.s("orderId"), "payed", "1".equals(text(o, "status")));
        });
    }

    @Override
    JsonObject envelope(int code, String message, JsonElement result) {
        JsonObject o = obj("state", obj("code", code == OK ? 200 : code, "message", message));
        if (result != null) o.add("data", result);
        return o;
    }

    /** BeanUser.Data: vip_deadline is unix seconds as text. */
    private static JsonObject user(JsonObject u, String token) {
        return obj("id", text(u, "id"), "nickname", text(u, "nickname"), "avatar", text(u, "avatar"), "access_token", token,
                "vip_deadline", text(u, "vip_deadline"), "qq", text(u, "qq"), "scores", text(u, "scores"),
                "inviter", text(u, "inviter"), "mobile", text(u, "mobile"), "gesture_pwd", u.get("gesture_pwd"));
    }

    /** getDressups filters: type, cateid, ishot (1 = hot only), ratio (0 = any). */
    private static java.util.function.Predicate<JsonObject> dressupFilter(StubServer.Req r) {
        return eq("type", r.s("type")).and(eq("cateid", r.s("cateid"))).and(eq("ratio", r.s("ratio")))
                .and(o -> !"1".equals(r.s("ishot")) || num(o, "ishot") == 1);
    }

    private JsonObject vipOrder(StubServer.Req r, String channel) {
        JsonObject u = user(r, true);
        JsonObject p = need("vip_products", r.s("productId"));
        JsonObject o = obj("orderId", channel.toUpperCase() + System.nanoTime(), "uid", uid(u), "productId", r.s("productId"),
                "title", text(p, "title"), "money", text(p, "money"), "channel", channel, "status", "0");
        store.add("orders", o);
        StubServer.log("order " + text(o, "orderId") + " created unpaid");
        return o;
    }
}
