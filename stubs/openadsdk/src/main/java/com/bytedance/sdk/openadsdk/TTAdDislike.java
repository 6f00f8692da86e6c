// Stand-in (host service, not rebuilt) for TTAdDislike of the ByteDance CSJ/Pangle ad SDK
// (com.bytedance.sdk.openadsdk): the "not interested" menu of an ad and its callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
