package com.dorvetix.fengs.global.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes for ad slots. */
public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / (dm.density <= 0 ? 1 : dm.density);
    }

    public static float px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / (density <= 0 ? 1 : density) + 0.5f);
    }
}
