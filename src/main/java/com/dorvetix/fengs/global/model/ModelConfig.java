package com.dorvetix.fengs.global.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.bean.BeanBaseConfig;
import com.dorvetix.fengs.global.api.bean.BeanMoreConfigs;
import com.dorvetix.fengs.util.SPUtils;

import java.util.List;

/**
 * App configuration fetched at start-up and kept in preferences for LogicUtils and the screens.
 */
public class ModelConfig {

    public static void getBaseConfig(Context context, ModelBase.OnRespV2Listener<BeanBaseConfig> listener) {
        ModelBase.post(context, Apis.API_CONFIG_BASE, ModelBase.params(context, null), BeanBaseConfig.class, listener);
    }

    public static void getMoreConfigs(Context context, ModelBase.OnRespV2Listener<BeanMoreConfigs> listener) {
        ModelBase.post(context, Apis.API_CONFIG_MORE, ModelBase.params(context, null), BeanMoreConfigs.class, listener);
    }

    /**
     * Ad settings go to "_bc_ad" (_bc_ad_on, _bc_ad_boss, _bc_ad_splashid, _bc_ad_bannerid(2),
     * _bc_ad_videoid(2)), the VIP access rule to "_base_config" (_base_config_access_vip_method,
     * _base_config_access_vip_time); a share link replaces Const.SHAER_URL.
     */
    public static void baseConfig2Shared(Context context, BeanBaseConfig.Data data) {
        if (data == null) return;
        SPUtils.put(context, "_bc_ad", "_bc_ad_on", data.getAd_on());
        SPUtils.put(context, "_bc_ad", "_bc_ad_boss", data.getAd_boss());
        SPUtils.put(context, "_bc_ad", "_bc_ad_splashid", text(data.getAd_splashid()));
        SPUtils.put(context, "_bc_ad", "_bc_ad_bannerid", text(data.getAd_bannerid()));
        SPUtils.put(context, "_bc_ad", "_bc_ad_bannerid2", text(data.getAd_bannerid2()));
        SPUtils.put(context, "_bc_ad", "_bc_ad_videoid", text(data.getAd_videoid()));
        SPUtils.put(context, "_bc_ad", "_bc_ad_videoid2", text(data.getAd_videoid2()));
        SPUtils.put(context, "_base_config", "_base_config_access_vip_method", data.getAccess_vip_method());
        SPUtils.put(context, "_base_config", "_base_config_access_vip_time", data.getAccess_vip_time());
        if (!TextUtils.isEmpty(data.getShare_url())) {
            Const.SHAER_URL = data.getShare_url();
        }
    }

    /** Each key/value pair is stored as text under its key in "_Config". */
    public static void moreConfigs2Shared(Context context, List<BeanMoreConfigs.Bean> list) {
        if (list == null) return;
        for (BeanMoreConfigs.Bean bean : list) {
            if (TextUtils.isEmpty(bean.getKey())) continue;
            SPUtils.put(context, "_Config", bean.getKey(), text(bean.getValue()));
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
