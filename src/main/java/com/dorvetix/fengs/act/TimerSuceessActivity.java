/*
 * Shows one saved timer, chosen by the "type" extra, as a coloured preview card, with an optional
 * banner ad below it. onCreate asks GetTimerPresenterImpl for that timer. The presenter answers
 * through loadGetTimerResult, which styles the card and passes the fetched milliseconds to
 * setCountDownTime, or through loadGetTimerFail, which closes the screen. Type 1 counts down from
 * the fetched value and type 2 counts up from it, each driven by a one-second CountDownTimer that
 * onDestroy cancels. The banner path runs loadBannerAd, then loadToutiaoBanner, then
 * bindAdListener, and only the render-success callback puts an ad view into the container.
 */
package com.dorvetix.fengs.act;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.mvp.data.GetTimersData;
import com.dorvetix.fengs.mvp.presenter.impl.GetTimerPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetTimerView;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;

import java.util.List;

public class TimerSuceessActivity extends BaseActivity implements GetTimerView {
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_preview)
    RelativeLayout rlPreview;
    @BindView(R.id.tv_title_preview)
    TextView tvTitleP;
    @BindView(R.id.tv_time_preview)
    TextView tvTimeP;
    /**
     * Last loaded banner ad, kept so onDestroy can release it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Looked up only when ads are on for a non-VIP user, so it stays null otherwise; the ad
     * callbacks that use it run only after the lookup.
     */
    private ViewGroup adBannerContainer;

    /**
     * Timer type from the launching intent; it is also the branch setCountDownTime takes, whatever
     * type the result itself carries.
     */
    private int type;
    private GetTimerPresenterImpl getTimerPresenterImpl;
    /**
     * One timer per type; each is cancelled before being replaced, so at most one runs per type.
     */
    private CountDownTimer timer;
    private CountDownTimer timer2;
    /**
     * Value shown by the type 2 count-up; it is overwritten from the fetched result before the
     * timer starts and rises by 1,000 on each tick.
     */
    private long timeStemp2=50065408L;
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_success);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        // The launching intent must carry extras; if the "type" key is absent, getInt reads it as
        // 0.
        type = getIntent().getExtras().getInt("type");
        getTimerPresenterImpl = new GetTimerPresenterImpl(this);
        // The answer arrives later, through loadGetTimerResult or loadGetTimerFail.
        getTimerPresenterImpl.getTimer(type);
        loadBannerAd();
    }

    /**
     * Both back controls close the screen, and tv_haoping hands off to LogicUtils.comment.
     */
    @OnClick({R.id.iv_back, R.id.tv_back_2, R.id.tv_haoping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back_2:
                finish();
                break;
            case R.id.tv_haoping:
                LogicUtils.comment(this);
                break;
            default:
                break;
        }
    }


    private void loadBannerAd() {
        // Ads show only when the stored switch is on (it defaults to on) and the user is not VIP;
        // the container lookup sits inside this check.
        if ((boolean) SPUtils.get(context,"_bc_ad","_bc_ad_on", true) && !LogicUtils.isVip(this)) {
            adBannerContainer = (ViewGroup) findViewById(R.id.ad_bannerContainer);
            // boss picks the ad source: 0, the default, shows nothing; 1 loads the banner with the
            // stored ID; any other value also shows nothing.
            int boss = (int) SPUtils.get(context, "_bc_ad", "_bc_ad_boss", 0);
            String bannerId = (String) SPUtils.get(context,"_bc_ad","_bc_ad_bannerid","");
            if (boss == 0) {
                return;
            }
            if (boss == 1) {
                loadToutiaoBanner(bannerId);
            }
        }
    }


    /**
     * 加载穿山甲 广告
     */
    private void loadToutiaoBanner(String codeid) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Clears any earlier ad view before the new request is made.
        adBannerContainer.removeAllViews();
        float expreWidth = XDensityUtils.getScreenWidth();
        // One ad is requested at screen width; the code ID is the stored banner ID, or empty if
        // none was saved.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expreWidth, 0)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load the container is emptied, so no stale ad stays on screen.
                adBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of a non-empty list is used.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // The listener is bound before render(), so the render callbacks already have a
                // handler when they fire.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }


    /**
     * Attaches show, dislike and download callbacks to a loaded ad. Only two of them act: render
     * success swaps the rendered view into the container, and a dislike selection empties it.
     */
    private void bindAdListener(TTNativeExpressAd mTTAd) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Emptying first keeps at most one ad view in the container.
                adBannerContainer.removeAllViews();
                adBannerContainer.addView(view);
            }


        });

    mTTAd.setDislikeCallback(TimerSuceessActivity.this, new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onSelected(int position, String value, boolean enforce) {
            adBannerContainer.removeAllViews();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onShow() {
        }
    });
    //  判断广告资源是否为下载类型
    if (mTTAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        return;
    }
    //  设置下载状态的回调
    mTTAd.setDownloadListener(new TTAppDownloadListener() {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        }

        @Override
        public void onInstalled(String fileName, String appName) {

        }
    });
}

    /**
     * 设置广告容器尺寸
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // Full screen width, with height set to width / 6.4. For example, a 1080-pixel-wide
        // display gives 1080 × 169, because 1080 / 6.4 = 168.75, which rounds to 169.
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    @Override
    public void loadGetTimerResult(GetTimersData.ResultBean result) {
        // The preview's background must be a GradientDrawable or this cast throws. The colour is
        // the stored hex with "#" prepended, so "FF6600" becomes "#FF6600".
        GradientDrawable bg = (GradientDrawable) rlPreview.getBackground();
        bg.setCornerRadius(Const.Corner15);
        bg.setColor(Color.parseColor("#"+result.getBg_color()));
        rlPreview.setBackground(bg);
        tvTitleP.setText(result.getTitle());
        // t_size must parse as a float, such as "36" or "36.5"; anything else throws
        // NumberFormatException.
        tvTimeP.setTextSize(Float.parseFloat(result.getT_size()));
        setCountDownTime(result.getTime_milli(),type);
    }

    @Override
    public void loadGetTimerFail() {
        // With no timer data there is nothing to show, so the screen closes after the toast.
        toast("数据获取失败");
        finish();
    }
    /**
     * Starts the timer for the given type and replaces any earlier one of that type; types other
     * than 1 and 2 start nothing. Type 1 counts down from timeStemp in one-second ticks: for
     * example, 90,000 ms runs for 90 seconds, each tick formatting the remaining milliseconds, and
     * then the finished text is shown.
     */
    protected void setCountDownTime(long timeStemp,Integer type) {
        if (type == Const.TIMER_TYPE_1){
            if (timer!=null) {
                timer.cancel();
            }
            timer = new CountDownTimer(timeStemp, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Spannable spannable=Utils.formatDateText(Utils.timeMils2String(millisUntilFinished),50);
                    tvTimeP.setText(spannable);
                }
                @Override
                public void onFinish() {
                    // Shown once the countdown reaches zero.
                    tvTimeP.setText("已完成计时");
                }
            }.start();
        }else if(type == Const.TIMER_TYPE_2){
            if (timer2!=null) {
                timer2.cancel();
            }
            // Count-up mode: the display restarts from the fetched value and each tick adds one
            // second before showing it, so a start of 5,000 ms shows 6,000 ms on the first tick.
            // The timer itself runs for twenty days, independent of the fetched value.
            timeStemp2 = timeStemp;
            timer2 = new CountDownTimer(20 * 24 * 60 * 60 * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeStemp2+=1000;
                    Spannable spannable=Utils.formatDateText(Utils.timeMils2String(timeStemp2),50);
                    tvTimeP.setText(spannable);
                }
                @Override
                public void onFinish() {
                    tvTimeP.setText("已完成计时");
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the views of a destroyed screen; the loaded ad is
        // released as well.
        if (timer!=null) timer.cancel();
        if (timer2!=null) timer2.cancel();
        if (null != mTTAd) {
            mTTAd.destroy();
        }
    }
}
