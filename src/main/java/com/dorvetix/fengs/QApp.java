package com.dorvetix.fengs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.dorvetix.fengs.global.activity.GestureLockActivity;
import com.dorvetix.fengs.global.activity.SplashAdActivity;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.WebImageLoader;
import com.previewlibrary.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Application: keeps the app context and the open activities, so that AppExit() can close them all,
 * and asks for the gesture pattern when the app comes to the foreground.
 */
public class QApp extends Application {

    private static QApp instance;

    private final List<Activity> activities = new ArrayList<>();

    /** Started activities: 0 means the app is in the background. */
    private int started;

    public static QApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XFrame.init(this);
        // the image preview screens load their pictures through this loader
        ZoomMediaLoader.getInstance().init(new WebImageLoader());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // the app comes to the foreground: its first screen asks for the gesture pattern; not the
                // splash, which moves on to the main screen even when covered, nor the lock screen itself
                started++;
                if (!Const.IS_APP_ACTIVE && !(activity instanceof SplashAdActivity)) {
                    Const.IS_APP_ACTIVE = true;
                    if (!(activity instanceof GestureLockActivity)) {
                        LogicUtils.gestureLockActivity(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // the app goes to the background: gestureLockActivity counts the time away from here
                if (--started == 0) {
                    Const.IS_APP_ACTIVE = false;
                    SPUtils.put(activity, "_User", "app_unactivate_at", new Date().getTime());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Closes every open activity and ends the process. */
    public void AppExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        Process.killProcess(Process.myPid());
    }
}
