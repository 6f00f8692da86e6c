/*
 * Binds a mobile number to the logged-in account in two steps: request an SMS code, then submit
 * the number with the code. Each accepted send request starts a countdown on the send button,
 * driven by TimerRunnable through this activity's Handler, and a failed request cancels it. A
 * successful bind stores the returned flag and number under "_User", posts AuthChangeEvent so
 * subscribers refresh, and closes the screen after half a second. onDestroy removes any pending
 * countdown tick.
 */
package com.dorvetix.fengs.global.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanBase;
import com.dorvetix.fengs.global.api.bean.BeanMobile;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.model.ModelAuth;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.KeyBoardUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class USecurityBindMobileActivity extends BaseActivity {
    /**
     * The countdown length in one-second ticks. tTimes holds the ticks left and is reset to this
     * value on each send and when the countdown ends.
     */
    private final static int maxTimes = 120;
    private int tTimes = maxTimes;
    
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_sendvcode)
    TextView tvSendVcode;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    /**
     * Posting and removal use the same Handler and the single TimerRunnable instance, so
     * removeCallbacks can find a pending tick.
     */
    private final Handler handler = new Handler();
    private final TimerRunnable timerRunnable = new TimerRunnable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usecurity_bindmobile);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        initView();
    }

    private void initView() {
        // Without a login, a toast is shown and the screen is asked to close.
        if (!LogicUtils.isLogin(context)) {
            toast(getString(R.string.note_user_unlogin));
            finish();
        }
    }

    @OnClick({R.id.tv_sendvcode, R.id.tv_bind, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendvcode:
                KeyBoardUtils.hideInputForce(this, etMobile);
                AnimUtil.handleAnimate(findViewById(R.id.tv_sendvcode));
                // The counter is reset before validation, so every accepted send starts again from
                // 120.
                tTimes = maxTimes;
                tvSendVcode.setClickable(false);
                String mobile = etMobile.getText().toString();

                // The number must pass Utils.isNumeric and be exactly 11 characters long. For
                // example, a 10-digit entry is rejected and the send button is made clickable
                // again.
                if (!Utils.isNumeric(mobile) || mobile.length() != 11) {
                    ToastUtils.showToast(context, String.format(getString(R.string.note_param_error), getString(R.string.data_field_mobile)));
                    tvSendVcode.setClickable(true);
                    return;
                }
                // The first tick is scheduled before the request is made. An unsuccessful response
                // or a failure removes any pending tick, which stops the countdown.
                handler.postDelayed(timerRunnable, 1000);
                Map<String, String> map = RequestMap.getRequestMap(context);
                map.put("mobile", mobile);
                ModelAuth.getSmsVcode(context, map, new ModelBase.OnRespV2Listener() {
                    @Override
                    public void onResponse(BeanBase bean) {
                        if (bean.isSuccess()) {
                            ToastUtils.showToast(context, getString(R.string.note_send_vcode_success));
                        } else {
                            ToastUtils.showToast(context, bean.getState().getMessage());
                            tvSendVcode.setClickable(true);
                            handler.removeCallbacks(timerRunnable);
                        }
                    }

                    @Override
                    public void onFail() {
                        tvSendVcode.setClickable(true);
                        handler.removeCallbacks(timerRunnable);
                    }
                });

                break;
            case R.id.tv_bind:
                KeyBoardUtils.hideInputForce(this, etMobile);
                AnimUtil.handleAnimate(findViewById(R.id.tv_bind));
                tvBind.setClickable(false);
                String mobile2 = etMobile.getText().toString();
                if (!Utils.isNumeric(mobile2) || mobile2.length() != 11) {
                    ToastUtils.showToast(context, String.format(getString(R.string.note_param_error), getString(R.string.data_field_mobile)));
                    tvBind.setClickable(true);
                    return;
                }

                String vcode = etVcode.getText().toString();
                // The code must pass Utils.isNumeric and have at least 3 characters. A 2-digit
                // code is rejected before any request.
                if (!Utils.isNumeric(vcode) || vcode.length() < 3) {
                    ToastUtils.showToast(context, String.format(getString(R.string.note_param_error), getString(R.string.data_field_mobile_vcode)));
                    tvBind.setClickable(true);
                    return;
                }
                Map<String, String> map2 = RequestMap.getRequestMap(context);
                map2.put("mobile", mobile2);
                map2.put("vcode", vcode);
                ModelAuth.bindMobile(context, map2, new ModelBase.OnRespV2Listener<BeanMobile>() {
                    @Override
                    public void onResponse(BeanMobile bean) {
                        if (bean.isSuccess()) {
                            ToastUtils.showToast(context, getString(R.string.note_mobile_bind_success));
                            // The returned values go into the same "_User" keys that
                            // USecurityActivity reads and clears.
                            SPUtils.put(context, "_User", "isBindQQ", bean.getData().getIs_bind());
                            SPUtils.put(context, "_User", "bMobile", bean.getData().getMobile());
                            EventBus.getDefault().post(new AuthChangeEvent());
                            // tvBind stays unclickable during the 500 ms wait, so the bind cannot
                            // be submitted again before the screen closes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        } else {
                            ToastUtils.showToast(context, bean.getState().getMessage());
                            tvBind.setClickable(true);
                        }
                    }

                    @Override
                    public void onFail() {
                        tvBind.setClickable(true);
                    }
                });
                break;
            case R.id.iv_back:
                KeyBoardUtils.hideInputForce(this, etMobile);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Removing the pending tick keeps TimerRunnable from updating tvSendVcode after the
        // activity is destroyed.
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    // Counts the resend button down once per second until it can be used again
    class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // The count drops by one and is clamped at 0. For example, the first tick takes 120 to
            // 119 and shows "119s". The 120th tick reaches 0, shows the resend label, makes the
            // button clickable, resets tTimes to 120 and posts no further tick.
            tTimes = tTimes > 0 ? tTimes - 1 : 0;
            tvSendVcode.setText(tTimes + "s");
            if (tTimes == 0) {
                tTimes = maxTimes;
                tvSendVcode.setText("重新发送");
                tvSendVcode.setClickable(true);
            } else {
                handler.postDelayed(timerRunnable, 1000);
            }
        }
    }

}
