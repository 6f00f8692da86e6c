// Stand-in (host service, not rebuilt) for CSJSplashAd of the ByteDance CSJ/Pangle ad SDK
// (com.bytedance.sdk.openadsdk): a loaded splash ad (never made here: every load fails).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {
    View getSplashView();

    void setSplashAdListener(SplashAdListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
