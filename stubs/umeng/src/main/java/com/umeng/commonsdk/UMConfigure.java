// Stand-in (host service, not rebuilt) for UMConfigure of the UMeng common SDK (com.umeng.commonsdk):
// init only records that it ran; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    /** true once init has run in this process. */
    public static boolean isInit = false;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }
}
