package com.dorvetix.fengs;

import android.content.Context;

import com.dorvetix.fengs.global.api.bean.BeanUser;
import com.dorvetix.fengs.global.model.ModelAuth;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Test steps that go through the app's own models to the stand-in server. */
public final class ServerCalls {

    private ServerCalls() {
    }

    /** Guest sign-in as UAuthActivity does it, then the app's own cache refresh. */
    public static BeanUser guestLogin(Context context, String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", deviceId);
        params.put("nickname", "新用户");
        params.put("avatar", "none");
        params.put("platform", "fengs");
        params.put("isYk", "1");
        params.put("push_channelId", "");
        AtomicReference<BeanUser> user = new AtomicReference<>();
        ModelAuth.login(context, params, user::set);
        Waits.until(() -> user.get() != null);
        ModelAuth.authCacheRefresh(context, user.get());
        return user.get();
    }
}
