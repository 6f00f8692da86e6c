package com.dorvetix.fengs.global.api;

import android.text.TextUtils;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.util.SPUtils;

/**
 * Paths of the JSON endpoints, relative to the server address. Every one takes a POST with a JSON
 * object body (RequestMap plus the caller's fields) and answers
 * {"state":{"code":..,"message":".."},"data":{..}}.
 */
public class Apis {

    // config
    public static final String API_CONFIG_BASE = "api/config/base";
    public static final String API_CONFIG_MORE = "api/config/more";

    // auth
    public static final String API_AUTH_LOGIN = "api/auth/login";
    public static final String API_AUTH_GETAUTH = "api/auth/getAuth";
    public static final String API_AUTH_LOGOFF = "api/auth/logOff";
    public static final String API_AUTH_SMSVCODE = "api/auth/smsVcode";
    public static final String API_AUTH_BINDMOBILE = "api/auth/bindMobile";
    public static final String API_AUTH_UNBINDMOBILE = "api/auth/unBindMobile";
    public static final String API_AUTH_SETGESTUREPWD = "api/auth/setGesturePwd";

    // dressup (backgrounds, stickers, frames, filters, posters, ...)
    public static final String API_DU_GETCATEGORYS = "api/dressup/getCategorys";
    public static final String API_DU_GETDRESSUPS = "api/dressup/getDressups";
    public static final String API_DU_GETDRESSUP = "api/dressup/getDressup";
    public static final String API_DU_GETCATESDRESSUPS = "api/dressup/getCatesDressups";
    public static final String API_DU_GETMYLIKES = "api/dressup/getMylikes";
    public static final String API_DU_ADDLIKED = "api/dressup/addLiked";

    // shuoshuo (sentences)
    public static final String API_SS_SEARCHSHUOSHUOS = "api/shuoshuo/searchShuoshuos";
    public static final String API_SS_ADDSHUOLIKED = "api/shuoshuo/addShuoLiked";

    // kuolie (posts, comments, reports)
    public static final String API_KL_GETCOMMENTS = "api/kuolie/getComments";
    public static final String API_KL_ADDCOMMENT = "api/kuolie/addComment";
    public static final String API_KL_ADDREPORT = "api/kuolie/addReport";

    // other
    public static final String API_OTHER_FEEDBACK = "api/other/feedback";

    // pay
    public static final String API_PAY_VIPPRO4PACKAGE = "api/pay/getVipPro4Package";
    public static final String API_PAY_ALIUNIFIEDORDER = "api/pay/aliUnifiedOrder";
    public static final String API_PAY_WXUNIFIEDORDER = "api/pay/wxUnifiedOrder";
    public static final String API_PAY_GETORDER = "api/pay/getOrder";

    /**
     * Full address of an endpoint: SPUtils.SERVER_URL (set at start-up to Const.Url.APP_SECURE_URL)
     * or, while that is empty, Const.Url.APP_SERVER_URL, followed by the path.
     */
    public static String getUrl(String api) {
        String server = TextUtils.isEmpty(SPUtils.SERVER_URL) ? Const.Url.APP_SERVER_URL : SPUtils.SERVER_URL;
        return server + api;
    }
}
