// Stand-in (host service, not rebuilt) for TTAdConstant of the ByteDance CSJ/Pangle ad SDK
// (com.bytedance.sdk.openadsdk): constants the app passes or compares.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    /** getInteractionType() of an ad that downloads an app. */
    int INTERACTION_TYPE_DOWNLOAD = 4;

    /** Where a reward video is shown. */
    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
