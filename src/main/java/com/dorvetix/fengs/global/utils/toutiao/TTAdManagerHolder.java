package com.dorvetix.fengs.global.utils.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.XFrame;

/** Initialises the CSJ (Pangle) ad SDK once and hands out its ad manager. */
public class TTAdManagerHolder {

    private static boolean sInit;

    /** The ad manager; the SDK is initialised with the app's context on first use. */
    public static TTAdManager get() {
        if (!sInit && XFrame.getContext() != null) {
            init(XFrame.getContext());
        }
        return TTAdSdk.getAdManager();
    }

    /** Initialises the SDK with this flavour's app id (Const.getAD_APPID_TT()). */
    public static synchronized void init(Context context) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(Const.getAD_APPID_TT())
                .appName(context.getString(R.string.app_name))
                .build());
        sInit = true;
    }
}
