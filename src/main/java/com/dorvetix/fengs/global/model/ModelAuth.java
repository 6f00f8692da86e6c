package com.dorvetix.fengs.global.model;

import android.content.Context;

import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.bean.BeanBase;
import com.dorvetix.fengs.global.api.bean.BeanMobile;
import com.dorvetix.fengs.global.api.bean.BeanUser;
import com.dorvetix.fengs.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Account requests (login, current user, mobile binding, gesture password, account removal) and
 * the "_User" preference cache of the signed-in user.
 */
public class ModelAuth {

    /** params: openid, nickname, avatar, platform, isYk, push_channelId. */
    public static void login(Context context, Map<String, String> params, ModelBase.OnRespListener<BeanUser> listener) {
        ModelBase.post(context, Apis.API_AUTH_LOGIN, ModelBase.params(context, params), BeanUser.class, listener);
    }

    /** The user of the stored access token. */
    public static void getAuth(Context context, ModelBase.OnRespListener<BeanUser> listener) {
        ModelBase.post(context, Apis.API_AUTH_GETAUTH, ModelBase.params(context, null), BeanUser.class, listener);
    }

    /**
     * Writes the user to "_User" (openId, qq, scores, nickName, avatar, vipDeadline, accessToken,
     * uid, invitedId), then posts AuthChangeEvent and "pushMsg". A reply without data changes
     * nothing.
     */
    public static void authCacheRefresh(Context context, BeanUser user) {
        if (user == null || user.getData() == null) {
            return;
        }
        BeanUser.Data data = user.getData();
        SPUtils.put(context, "_User", "openId", text(data.getAccess_token()));
        SPUtils.put(context, "_User", "qq", text(data.getQq()));
        SPUtils.put(context, "_User", "scores", text(data.getScores()));
        SPUtils.put(context, "_User", "nickName", text(data.getNickname()));
        SPUtils.put(context, "_User", "avatar", text(data.getAvatar()));
        SPUtils.put(context, "_User", "vipDeadline", data.getVip_deadline() == null ? "0" : data.getVip_deadline());
        SPUtils.put(context, "_User", "accessToken", text(data.getAccess_token()));
        SPUtils.put(context, "_User", "uid", text(data.getId()));
        SPUtils.put(context, "_User", "invitedId", text(data.getInviter()));
        EventBus.getDefault().post(new AuthChangeEvent());
        EventBus.getDefault().post("pushMsg");
    }

    public static void unBindMobile(Context context, ModelBase.OnRespV2Listener<BeanBase> listener) {
        ModelBase.post(context, Apis.API_AUTH_UNBINDMOBILE, ModelBase.params(context, null), BeanBase.class, listener);
    }

    /** Deletes the account of the stored access token. */
    public static void logOff(Context context, ModelBase.OnRespV2Listener<BeanBase> listener) {
        ModelBase.post(context, Apis.API_AUTH_LOGOFF, ModelBase.params(context, null), BeanBase.class, listener);
    }

    /** params: mobile. Sends a verification code by SMS. */
    public static void getSmsVcode(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanBase> listener) {
        ModelBase.post(context, Apis.API_AUTH_SMSVCODE, ModelBase.params(context, params), BeanBase.class, listener);
    }

    /** params: mobile, vcode. */
    public static void bindMobile(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanMobile> listener) {
        ModelBase.post(context, Apis.API_AUTH_BINDMOBILE, ModelBase.params(context, params), BeanMobile.class, listener);
    }

    /** params: optype 1 (set; password = JSON int array) or 2 (remove). */
    public static void setGesturePwd(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanBase> listener) {
        ModelBase.post(context, Apis.API_AUTH_SETGESTUREPWD, ModelBase.params(context, params), BeanBase.class, listener);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
