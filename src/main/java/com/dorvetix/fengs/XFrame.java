package com.dorvetix.fengs;

import android.content.Context;
import android.content.res.Resources;

/**
 * Static access to the application context, set by QApp when the app starts.
 */
public class XFrame {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static Object getSystemService(String name) {
        return context.getSystemService(name);
    }
}
