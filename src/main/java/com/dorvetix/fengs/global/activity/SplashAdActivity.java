/*
 * Shows the launch screen: once the user answers the privacy reminder, it fetches the base config,
 * stores it, may show a full-screen splash ad, and then opens the main activity chosen by the
 * package name's last segment. The canJump flag gates next() and is shared by the lifecycle
 * methods, the config callbacks and the ad callbacks. A call to next() with the flag false only
 * sets it true, so the screen leaves only on a second signal or after the activity has resumed.
 * onPause clears the flag, so leaving for an ad page holds navigation until onResume. A second
 * config request runs alongside and only stores its results.
 */
package com.dorvetix.fengs.global.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fengs.act.MainFengsActivity;
import com.dorvetix.fengs.global.api.bean.BeanBaseConfig;
import com.dorvetix.fengs.global.api.bean.BeanMoreConfigs;
import com.dorvetix.fengs.global.dialog.FavorDialog;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelConfig;
import com.dorvetix.fengs.global.utils.UIUtils;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.pintu.act.MainPintuActivity;
import com.dorvetix.fengs.ppword.act.MainPPwordActivity;
import com.dorvetix.fengs.txdashi.act.MainTxdashiActivity;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.NetworkUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.zaotu.act.MainZaotuActivity;

public class SplashAdActivity extends AppCompatActivity {

    @BindView(R.id.splash_container)
    ViewGroup container;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;
    private FrameLayout mSplashContainer;

    /**
     * Read and set by next(); also set by onResume, the no-network path and the ad callbacks, and
     * cleared by onPause.
     */
    public boolean canJump = false;
    private TTAdNative mTTAdNative;
    /**
     * 没有广告时开屏的停顿时间
     */
    private final int minSplashTimeWhenNoAD = 2000;
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * Main-thread handler whose pending messages are dropped in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);

        ButterKnife.bind(this);
        skipView.setVisibility(View.GONE);

        // Points later server calls at the secure base URL before any request is made.
        SPUtils.SERVER_URL = Const.Url.APP_SECURE_URL;
        LogicUtils.reminderDialog(SplashAdActivity.this, this, new FavorDialog.OnReminderChooseListener() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onAgree(boolean isFirst) {
                if (isFirst) {
                    // On first agreement the app relaunches itself from its launch intent and
                    // kills the current process. If building or starting that intent throws, for
                    // example because getLaunchIntentForPackage returned null, it continues with
                    // the config load instead.
                    try {
                        // 重新启动应用
                        Intent intent = SplashAdActivity.this.getPackageManager().getLaunchIntentForPackage(SplashAdActivity.this.getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SplashAdActivity.this.startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } catch (Exception e) {
                        loadBaseConfig();
                    }
                } else {
                    loadBaseConfig();
                }
            }
        });
    }

    private void loadBaseConfig() {
        // Without a network the flag is set, so the next() from the failing request below
        // navigates at once; the request is still made.
        if (!NetworkUtils.isNetworkReachable(this)) {
            toast(getString(R.string.text_network_none));
            canJump = true;
        }

        ModelConfig.getBaseConfig(SplashAdActivity.this, new ModelBase.OnRespV2Listener<BeanBaseConfig>() {
            @Override
            public void onResponse(BeanBaseConfig config) {
                // An unsuccessful response moves on through next() without applying the config.
                if (!config.isSuccess()) {
                    toast(getString(R.string.net_error_tv));
                    next();
                    return;
                }

                // Records a reachable server as state "2"; onFail records "1" under the same key.
                SPUtils.put(SplashAdActivity.this, "_NETWORK", "isState", "2");

                ModelConfig.baseConfig2Shared(SplashAdActivity.this, config.getData());

                // When ads are on, ad_boss picks the provider: 1 loads a splash ad into the
                // container, while 0 and any other value call next() directly. The extra config is
                // requested in every case.
                if (config.getData().getAd_on()) {
                    switch (config.getData().getAd_boss()) {
                        case 0:
                        default:
                            next();
                            break;
                        case 1:
                            // 今日头条广告
                            mSplashContainer = (FrameLayout) findViewById(R.id.splash_container);
                            mTTAdNative = TTAdManagerHolder.get().createAdNative(SplashAdActivity.this);
                            loadToutiaoAd(config.getData().getAd_splashid());
                            break;
                    }

                    loadMoreConfig();
                } else {
                    loadMoreConfig();

                    // With ads off, the flag is forced true so this next() leaves the splash
                    // screen at once instead of waiting for a second signal.
                    canJump = true;

                    next();
                }
            }

            @Override
            public void onFail() {
                SPUtils.put(SplashAdActivity.this, "_NETWORK", "isState", "1");

                toast(getString(R.string.net_error_tv));
                next();
            }
        });
    }

    /**
     * 应用更多配置信息
     */
    public void loadMoreConfig() {
        ModelConfig.getMoreConfigs(SplashAdActivity.this, new ModelBase.OnRespV2Listener<BeanMoreConfigs>() {
            @Override
            public void onResponse(BeanMoreConfigs configs) {
                // A failed more-config response is ignored without a message; only a transport
                // failure shows a toast.
                if (!configs.isSuccess()) {
                    return;
                }

                ModelConfig.moreConfigs2Shared(SplashAdActivity.this, configs.getData().getList());
            }

            @Override
            public void onFail() {
                toast(getString(R.string.net_error_tv));
            }
        });
    }

    /**
     * Example: if the ad closes while the activity is paused, canJump is false, so next() only
     * sets it. onResume then sees true and calls next() again, which navigates and finishes.
     */
    private void next() {
        if (canJump) {
            // The package name's last segment selects the main activity. For faceplus, dhcele,
            // chicps and unmatched names no activity is started, but finish() still runs.
            if ("txdashi".equals(LogicUtils.getPackageEndName())) {
                Intent intent = new Intent(this, MainTxdashiActivity.class);
                this.startActivity(intent);
            } else if ("faceplus".equals(LogicUtils.getPackageEndName())) {
            } else if ("dhcele".equals(LogicUtils.getPackageEndName())) {
            } else if ("zaotu".equals(LogicUtils.getPackageEndName())) {
                Intent intent = new Intent(this, MainZaotuActivity.class);
                this.startActivity(intent);
            } else if ("ppword".equals(LogicUtils.getPackageEndName())) {
                Intent intent = new Intent(this, MainPPwordActivity.class);
                this.startActivity(intent);
            } else if ("fengs".equals(LogicUtils.getPackageEndName())) {
                Intent intent = new Intent(this, MainFengsActivity.class);
                this.startActivity(intent);
            } else if ("pintu".equals(LogicUtils.getPackageEndName())) {
                Intent intent = new Intent(this, MainPintuActivity.class);
                this.startActivity(intent);
            } else if ("chicps".equals(LogicUtils.getPackageEndName())) {
            }
            this.finish();
        } else {
            canJump = true;
        }
    }

    private void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载开屏广告
     */
    private void loadToutiaoAd(String code_id) {
        //step5:请求广告
        int iwidth = UIUtils.getScreenWidthInPx(this);
        int iheight = UIUtils.getScreenHeight(this);
        float width = UIUtils.getScreenWidthDp(this);
        float height = UIUtils.px2dip(this, iheight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code_id)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(iwidth, iheight)
                .build();
        // Every failure path below hides the placeholder image and calls next(), so a missing ad
        // falls back to the normal flag-gated navigation.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // A null ad hides the placeholder and moves on like a failed render.
                if(csjSplashAd == null){
                    splashHolder.setVisibility(View.GONE);
                    next();
                    return;
                }

                splashHolder.setVisibility(View.GONE);
                if(csjSplashAd==null){
                    return;
                }
                //获取SplashView
                View view = csjSplashAd.getSplashView();
                // The ad view replaces whatever the container held. If the ad has no view, next()
                // is called, but the listeners below are still attached.
                if (view != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    next();
                }

                //设置SplashView的交互监听器
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        // Showing or clicking the ad sets the flag, so a later next() from close
                        // or onResume navigates.
                        canJump = true;
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        canJump = true;
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        // Closing the ad calls next(), which navigates only if the flag is already
                        // set and otherwise just sets it.
                        next();
                    }
                });
                // A download listener is attached only for ads that download an app.
                if (csjSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    //设置下载监听
                    csjSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, so the downloading toast appears once per ad, while
                        // the paused and failed toasts repeat on each event.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow){
                                canJump = true;
                                toast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            canJump = true;
                            toast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            canJump = true;
                            toast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            canJump = true;
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            canJump = true;
                        }
                    });
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                splashHolder.setVisibility(View.GONE);
                next();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                splashHolder.setVisibility(View.GONE);
                next();
            }
        }, 4000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on pause means an ad close while away only re-arms it, leaving
        // onResume to navigate.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is false, so this only arms it. A later resume after a
        // pause navigates if something set the flag in the meantime.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键和Home键
        switch (keyCode) {
            // Returning true consumes the key, so the back key cannot leave the splash screen.
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 禁止改变屏幕显示比例(不随系统显示比例改变而改变)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources() is called for its side effect, resetting the configuration and with it
        // the font scale to defaults.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() //还原字体大小
    {
        // Each call rewrites the resources' configuration to defaults, so text here ignores the
        // system font scale.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
