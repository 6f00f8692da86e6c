/*
 * Shows two timer cards: a type 1 countdown and a type 2 count-up, each with a title, colour and
 * text size fetched through GetTimerPresenterImpl. Both timers are requested in onCreate, again in
 * onResume, and on each AuthChangeEvent. Every result lands in loadGetTimerResult, which picks the
 * card by the result's own type and restarts that card's timer. The type 1 editor needs a login,
 * while the type 2 editor goes through LogicUtils.isVipAdDialog, which can open it directly or
 * after a fully played video. onDestroy unregisters and cancels both timers.
 */
package com.dorvetix.fengs.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.mvp.data.GetTimersData;
import com.dorvetix.fengs.mvp.presenter.impl.GetTimerPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetTimerView;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;

import org.greenrobot.eventbus.Subscribe;

public class TimersActivity extends BaseActivity implements GetTimerView {
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.tv_kf)
    TextView tvkf;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_type_1)
    RelativeLayout rlType1;
    @BindView(R.id.rl_type_2)
    RelativeLayout rlType2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_2)
    TextView tvTime2;
    @BindView(R.id.tv_edit_2)
    TextView tvEdit2;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.tv_title_content_2)
    TextView tvTitleContent2;

    /**
     * One timer per card; setCountDownTime cancels the old one before replacing it.
     */
    private CountDownTimer timer;
    private CountDownTimer timer2;
    private GetTimerPresenterImpl getTimerPresenterImpl;
    @BindView(R.id.view_title)
    View viewtitle;
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private final long timeStemp1 = 24 * 60 * 60 * 1000L;
    /**
     * Starts at twenty days (1,728,000,000 ms) and is overwritten with the fetched value before
     * each type 2 count-up begins.
     */
    private long timeStemp2 = 20 * 24 * 60 * 60 * 1000L;

    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        ButterKnife.bind(this);
        // Paired with unregister() in onDestroy, and subscribeRefresh is the handler this screen
        // exposes for AuthChangeEvent.
        register();
        setStatus(mTitleRl);
        setStatusBarLight(this);
        viewtitle.setVisibility(View.VISIBLE);
        // The launching intent must carry extras; a missing title falls back to the default text.
        String title = getIntent().getExtras().getString("title");
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("计时器");
        }
        if (LogicUtils.isVip(this)) {
            tvEdit2.setText("编辑");
        }

        // Created up front so the tv_edit_2 click can pass it to the VIP/ad dialog.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        getTimerPresenterImpl = new GetTimerPresenterImpl(this);
        // onResume makes the same two requests, so on launch each type is fetched twice. The
        // restart in setCountDownTime keeps the extra result from starting a second timer.
        getTimerPresenterImpl.getTimer(Const.TIMER_TYPE_1);
        getTimerPresenterImpl.getTimer(Const.TIMER_TYPE_2);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_edit_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // The editor opens only when isLoginDialog returns true.
                if (LogicUtils.isLoginDialog(this)) {
                    startActivity(new Intent(this, TimerEditActivity.class)
                            .putExtra("title", "设置倒计时")
                            .putExtra("type", Const.TIMER_TYPE_1));
                }
                break;
            case R.id.tv_edit_2:
                // The type 2 editor opens when access is granted (VIP, or a free use left:
                // onCompleted) or from onAdClose when the video played through.
                LogicUtils.isVipAdDialog(context, this, mTTAdNative, 0, new OnAdVideoDealingListener() {
                    // onFail and onDealing do nothing, so the screen stays as it was.
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onDealing() {

                    }

                    @Override
                    public void onCompleted() {
                        startActivity(new Intent(context, TimerEditActivity.class)
                                .putExtra("title", "设置计时器")
                                .putExtra("type", Const.TIMER_TYPE_2));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogicUtils.resetAccessVipTime(context);
                    }

                    @Override
                    public void onAdClose(boolean isVideoPlayCompleted) {
                        if (isVideoPlayCompleted) {
                            startActivity(new Intent(context, TimerEditActivity.class)
                                    .putExtra("title", "设置计时器")
                                    .putExtra("type", Const.TIMER_TYPE_2));
                        }
                    }

                });
                break;
            default:
                break;
        }
    }

    @Override
    public void loadGetTimerResult(GetTimersData.ResultBean result) {
        // The result's own type picks the card, and results of any other type are ignored.
        if (result.getType() == Const.TIMER_TYPE_1) {
            GradientDrawable bg = (GradientDrawable) rlType1.getBackground();
            bg.setCornerRadius(Const.Corner15);
            // The background must be a GradientDrawable, and bg_color is hex without "#".
            bg.setColor(Color.parseColor("#" + result.getBg_color()));
            rlType1.setBackground(bg);

            // t_size must be an integer string here, such as "40"; a decimal such as "40.5" throws
            // NumberFormatException.
            tvTime.setTextSize(Long.parseLong(result.getT_size()));
            tvTitleContent.setText(result.getTitle());
            setCountDownTime(result.getTime_milli(), Const.TIMER_TYPE_1);
        }else if (result.getType()==Const.TIMER_TYPE_2) {
            GradientDrawable bg = (GradientDrawable) rlType2.getBackground();
            bg.setCornerRadius(Const.Corner15);
            bg.setColor(Color.parseColor("#" + result.getBg_color()));
            rlType2.setBackground(bg);

            tvTime2.setTextSize(Long.parseLong(result.getT_size()));
            tvTitleContent2.setText(result.getTitle());
            setCountDownTime(result.getTime_milli(), Const.TIMER_TYPE_2);
        }
    }

    /**
     * A failed fetch leaves both cards showing what they last had.
     */
    @Override
    public void loadGetTimerFail() {

    }

    /**
     * Starts or restarts one card's timer; types other than 1 and 2 start nothing. Type 1 counts
     * down from timeStemp in one-second ticks: for example, 3,600,000 ms runs for an hour and then
     * shows the finished text.
     */
    protected void setCountDownTime(long timeStemp, Integer type) {
        if (type == Const.TIMER_TYPE_1) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(timeStemp, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Spannable spannable = Utils.formatDateText(Utils.timeMils2String(millisUntilFinished), 50);
                    tvTime.setText(spannable);
                }

                @Override
                public void onFinish() {
                    tvTime.setText("已完成计时");
                }
            }.start();
        } else if (type == Const.TIMER_TYPE_2) {
            if (timer2 != null) {
                timer2.cancel();
            }
            timeStemp2 = timeStemp;
            timer2 = new CountDownTimer(20 * 24 * 60 * 60 * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Type 2 counts up: the display restarts from the fetched value and adds one
                    // second per tick, e.g. 60,000 ms shows 61,000 ms on the first tick. The timer
                    // runs for twenty days, independent of the fetched value.
                    timeStemp2 += 1000;
                    Spannable spannable = Utils.formatDateText(Utils.timeMils2String(timeStemp2), 50);
                    tvTime2.setText(spannable);
                }

                @Override
                public void onFinish() {
                    tvTime2.setText("已完成计时");
                }
            }.start();
        }
    }

    /**
     * Each AuthChangeEvent refetches both timers, which restarts their cards' timers when the
     * results arrive.
     */
    @Subscribe
    public void subscribeRefresh(AuthChangeEvent event) {
        getTimerPresenterImpl.getTimer(Const.TIMER_TYPE_1);
        getTimerPresenterImpl.getTimer(Const.TIMER_TYPE_2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
        // Cancelling stops ticks from updating views after the screen is gone.
        if (timer != null) timer.cancel();
        if (timer2 != null) timer2.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        getTimerPresenterImpl.getTimer(Const.TIMER_TYPE_1);
        getTimerPresenterImpl.getTimer(Const.TIMER_TYPE_2);
        // Checked again on every resume, so VIP status gained while the screen was away shows up
        // on the label.
        if (LogicUtils.isVip(this)) {
            tvEdit2.setText("编辑");
        }
    }
}
