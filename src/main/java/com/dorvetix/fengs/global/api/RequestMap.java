package com.dorvetix.fengs.global.api;

import android.content.Context;

import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The base parameters that go with every JSON request; callers add their own to the map.
 */
public class RequestMap {

    /**
     * A fresh mutable map with package (end name, e.g. "fengs"), version (version code), channel,
     * device (unique device id) and, when logged in, access_token.
     */
    public static Map<String, String> getRequestMap(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("package", LogicUtils.getPackageEndName());
        map.put("version", String.valueOf(LogicUtils.getVersionCode(context)));
        String channel = LogicUtils.getChannel(context);
        map.put("channel", channel == null ? "" : channel);
        map.put("device", DeviceUtils.getUniqueId(context));
        if (LogicUtils.isLogin(context)) {
            map.put("access_token", (String) SPUtils.get(context, "_User", "accessToken", ""));
        }
        return map;
    }
}
