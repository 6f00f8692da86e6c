package com.dorvetix.fengs.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.act.BindLoveQQActivity;
import com.dorvetix.fengs.global.activity.USecurityBindMobileActivity;
import com.dorvetix.fengs.global.activity.VipBuyActivity;

/** Starts the screens and outside apps that several parts of the app open. */
public class IntentUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Opens an H5 page in the browser. A relative path is resolved against the app server
     * (SPUtils.SERVER_URL, or Const.Url.APP_SERVER_URL before it is set). The app has no web
     * screen of its own, so the title is not shown.
     */
    public static void toWebPay(Context context, String title, String url) {
        openUrl(context, fullUrl(url));
    }

    /** Opens an outside link (already absolute, or resolved like toWebPay) in the browser. */
    public static void toWebHf(Context context, String title, String url) {
        openUrl(context, fullUrl(url));
    }

    private static String fullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = TextUtils.isEmpty(SPUtils.SERVER_URL) ? Const.Url.APP_SERVER_URL : SPUtils.SERVER_URL;
        if (base.endsWith("/") && url.startsWith("/")) {
            url = url.substring(1);
        } else if (!base.endsWith("/") && !url.startsWith("/")) {
            base = base + "/";
        }
        return base + url;
    }

    private static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "没有可以打开链接的应用");
        }
    }

    /** Opens the QQ app. Throws when QQ is not installed; callers catch it. */
    public static void startQQ(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        if (intent == null) {
            throw new ActivityNotFoundException("QQ is not installed");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a QQ chat with the given number. Throws when QQ is not installed; callers catch it. */
    public static void startHfQQ(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the VIP purchase screen. */
    public static void vipBuy(Context context) {
        start(context, VipBuyActivity.class);
    }

    /** Opens the bind-mobile screen. */
    public static void toBindMobile(Context context) {
        start(context, USecurityBindMobileActivity.class);
    }

    /** Opens the bind-QQ screen. */
    public static void toBindQQ(Context context) {
        start(context, BindLoveQQActivity.class);
    }

    private static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Finishes the activity after the given delay in ms. */
    public static void delayCloseActivty(final Activity activity, int delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }, delayMs);
    }
}
