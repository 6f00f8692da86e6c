/*
 * Shows account security settings: the bound mobile number or a not-bound note, a row to bind or
 * unbind the number, and account deletion. Binding opens USecurityBindMobileActivity. Unbinding
 * and deletion each ask for confirmation in a ChooseDialog before calling ModelAuth. Successful
 * changes update the "_User" preferences and post AuthChangeEvent. refresh, an EventBus
 * subscriber, handles that event by rerunning initView. Because the bind screen posts the same
 * event, the mobile row reflects changes made here or there.
 */
package com.dorvetix.fengs.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.global.api.bean.BeanBase;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.model.ModelAuth;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class USecurityActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.rl_user_mobile)
    RelativeLayout rlUserMobile;
    @BindView(R.id.v_line_mobile)
    View vLineMobile;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usecurity);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        initView();
        register();
    }


    /**
     * With EventBus's default thread mode, this handler runs on the thread that posted the event.
     */
    @Subscribe
    public void refresh(AuthChangeEvent authChangeEvent) {
        initView();
    }

    private void initView() {
        // Only two package-name suffixes make the mobile row and its divider visible. initView
        // never hides them, so repeated refreshes leave them as they are.
        if ("sskuolie".equals(LogicUtils.getPackageEndName())
        || "qmeihua".equals(LogicUtils.getPackageEndName())) {
            rlUserMobile.setVisibility(View.VISIBLE);
            vLineMobile.setVisibility(View.VISIBLE);
        }

        // The number comes from the "bMobile" auth cache key, with an empty default.
        if (LogicUtils.isBindMobile(context)) {
            String mobile = LogicUtils.getAuthCache(context, "bMobile", "");
            tvMobile.setText(mobile);
        } else {
            tvMobile.setText(getString(R.string.note_bind_mobile_no));
        }
    }

    @OnClick({R.id.rl_user_mobile, R.id.rl_user_logoff, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_mobile:
                // The row toggles. Without a bound number it opens the bind screen; with one it
                // asks to unbind.
                if (!LogicUtils.isBindMobile(context)) {
                    startActivity(new Intent(context, USecurityBindMobileActivity.class));
                } else {
                    // unbind
                    final ChooseDialog cd1 = new ChooseDialog(context);
                    cd1.setTitle(getString(R.string.note_exist_title));
                    cd1.setMessage("确定要解绑手机号吗");
                    cd1.setChooseListener(new ChooseDialog.OnChooseListener() {
                        @Override
                        public void onCancel() {
                            cd1.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            ModelAuth.unBindMobile(context, new ModelBase.OnRespV2Listener() {
                                @Override
                                public void onResponse(BeanBase bean) {
                                    if (bean.isSuccess()) {
                                        // On success, the "isBindQQ" and "bMobile" keys are reset
                                        // to 0 and empty, the same keys the bind screen fills. The
                                        // posted event then reruns initView here.
                                        SPUtils.put(context, "_User", "isBindQQ", 0);
                                        SPUtils.put(context, "_User", "bMobile", "");
                                        EventBus.getDefault().post(new AuthChangeEvent());
                                    } else {
                                        ToastUtils.showToast(context, bean.getState().getMessage());
                                    }
                                    // The dialog closes after either server outcome. On a
                                    // transport failure it also closes, before a toast is shown.
                                    cd1.dismiss();
                                }

                                @Override
                                public void onFail() {
                                    cd1.dismiss();
                                    Toast.makeText(context, R.string.fetch_fail_error, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    cd1.setCancel("稍后");
                    cd1.setConfirm("解绑");
                    cd1.show();
                }
                break;
            case R.id.rl_user_logoff:
                // The deletion dialog hides the main message and shows three numbered lines in its
                // extra message slots.
                final ChooseDialog cd2 = new ChooseDialog(context);
                cd2.setTitle("谨慎操作");
                cd2.setMessageGone();
                cd2.setMessage2("1.注销账号为不可恢复的操作，请确认在注销账号前已经妥善处理本账号的所有信息；");
                cd2.setMessage3("2.注销账号后，账号下的个人资料及信息将无法找回，有效期内的会员权益将自动失效；");
                cd2.setMessage4("3.确认注销，即代表已阅读并同意以上声明。");
                cd2.setChooseListener(new ChooseDialog.OnChooseListener() {
                    @Override
                    public void onCancel() {
                        cd2.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        ModelAuth.logOff(context, new ModelBase.OnRespV2Listener() {
                            @Override
                            public void onResponse(BeanBase bean) {
                                // The dialog is dismissed first. On a server error the screen
                                // stays open and only the message is toasted.
                                cd2.dismiss();
                                if (!bean.isSuccess()) {
                                    ToastUtils.showToast(context, bean.getState().getMessage());
                                    return;
                                }
                                // On success the whole "_User" preference group is cleared,
                                // listeners are told through AuthChangeEvent, and this screen
                                // closes.
                                SPUtils.clear(context, "_User");
                                EventBus.getDefault().post(new AuthChangeEvent());
                                finish();
                            }

                            @Override
                            public void onFail() {
                                cd2.dismiss();
                                Toast.makeText(context, R.string.fetch_fail_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                cd2.setCancel("稍后");
                cd2.setConfirm("确认注销");
                cd2.show();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
