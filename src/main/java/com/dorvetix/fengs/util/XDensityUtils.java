/*
 * Converts between dp, sp and pixels and reports the screen size. Each call reads display metrics
 * from the framework's resources once a context exists, and from the system resources before that.
 * Conversions round to the nearest pixel by adding 0.5 before the int cast.
 */
package com.dorvetix.fengs.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.dorvetix.fengs.XFrame;

/** Unit conversions and screen sizes, from the application's display metrics. */
public class XDensityUtils {

    /**
     * Falls back to Resources.getSystem() while XFrame has no context, so these helpers can run
     * before it is set.
     */
    private static DisplayMetrics metrics() {
        if (XFrame.getContext() != null) {
            return XFrame.getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 then casting rounds half up for positive values: 10dp at density 2.75 is 27.5
        // + 0.5 = 28px; negative inputs truncate toward zero instead.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Height of the status bar in px, or 0 when the system defines none. */
    public static int getStatusBarHeight() {
        Resources res = XFrame.getContext() != null ? XFrame.getResources() : Resources.getSystem();
        // getIdentifier returns 0 when the framework has no such dimen, which the check below
        // turns into a height of 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
