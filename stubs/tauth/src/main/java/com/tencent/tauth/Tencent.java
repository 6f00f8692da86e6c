// Stand-in (host service, not rebuilt) for Tencent of the QQ connect SDK (com.tencent.tauth): QQ is not
// installed on the host; the permission flag is only kept.
package com.tencent.tauth;

public class Tencent {
    private static boolean sPermissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }
}
