// Stand-in (host service, not rebuilt) for TTAdSdk of the ByteDance CSJ/Pangle ad SDK
// (com.bytedance.sdk.openadsdk): initialisation only records the config; the ad manager it hands
// out makes TTAdNative objects whose every load fails, so the app's no-ad paths run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig sConfig;
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdNative();
        }
    };

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        sConfig = config;
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
