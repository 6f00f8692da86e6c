/*
 * Draws and checks a gesture pattern in one of four modes taken from the "optype" extra,
 * defaulting to validation. The lock's adapter supplies the stored pattern from the auth cache,
 * and its listener handles each finished drawing. Validation records pwd_success and closes.
 * Setting collects block ids through onBlockSelected into mPassword, then switches mode in place
 * to collect a confirming drawing into mPasswordSec. Clearing needs a matched drawing. A confirmed
 * setting and a matched clear both go through setGesturePwd, which sends the change to the server
 * and updates the local copy only on success, and after too many misses a stored timestamp blocks
 * all input for mWaitMinute minutes.
 */
package com.dorvetix.fengs.global.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.config.GlobalConfig.GESTURELOCK_OP_TYPE;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanBase;
import com.dorvetix.fengs.global.base.BaseSimpleActivity;
import com.dorvetix.fengs.global.model.ModelAuth;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.view.gesture.NexusStyleLockView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;
import com.sevenheaven.gesturelock.GestureLock;
import com.sevenheaven.gesturelock.GestureLockView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Gesture pattern screen, driven by optype (GESTURELOCK_OP_TYPE). 200 (TYPE_VALIDATE) unlocks.
 * 201 (TYPE_SET) takes the first drawing of a new pattern. 202 (TYPE_SET_SEC) takes the
 * confirming drawing. 203 (TYPE_CLEAR) removes the pattern after the current one is drawn.
 */
public class GestureLockActivity extends BaseSimpleActivity {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.gesture_lock)
    GestureLock gestureView;

    private int mOptype = GESTURELOCK_OP_TYPE.TYPE_VALIDATE;
    private final int mMaxError = 5;    //密码连续输错N次开始锁
    private final int mWaitMinute = 1;  //每次禁用的时间长度（分钟）

    /**
     * Block ids of the first drawing, filled only while the mode is TYPE_SET.
     */
    private List<Integer> mPassword = new ArrayList();
    /**
     * Block ids of the confirming drawing, filled only while the mode is TYPE_SET_SEC.
     */
    private List<Integer> mPasswordSec = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_view);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        // Without the extra the screen stays in validation mode.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("optype")) {
            mOptype = getIntent().getExtras().getInt("optype");
        }
        initView();
        initEvent();
    }

    private void initView() {
        if (mOptype == GESTURELOCK_OP_TYPE.TYPE_CLEAR)
            tvTips.setText("取消密码锁定？\n 请绘制原有密码~");
        else if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET || mOptype == GESTURELOCK_OP_TYPE.TYPE_VALIDATE)
            tvTips.setText("请绘制手势密码~");
        else if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET_SEC)
            tvTips.setText("请再次绘制手势密码~");
    }

    private void initEvent() {
        gestureView.setAdapter(new GestureLock.GestureLockAdapter() {
            @Override
            public int[] getCorrectGestures() {
                // Stays empty when nothing is cached or the cached text isn't a JSON int array,
                // because parse errors are swallowed.
                int[] digit = new int[]{};
                String pwd = LogicUtils.getAuthCache(context, "gesture_pwd", "");
                try {
                    if (!StringUtil.isEmpty(pwd)) {
                        digit = new Gson().fromJson(pwd, int[].class);
                    }
                } catch (Exception e) {
                }
                return digit;
            }

            @Override
            public GestureLockView getGestureLockViewInstance(Context context, int idx) {
                return new NexusStyleLockView(context);
            }

            @Override
            public int getBlockGapSize() {
                return 10;
            }

            @Override
            public int getDepth() {
                return 3;
            }

            @Override
            public int getUnmatchedBoundary() {
                // mMaxError is handed to the lock as the number of unmatched drawings it allows.
                return mMaxError;
            }
        });

        gestureView.setOnGestureEventListener(new GestureLock.OnGestureEventListener() {
            @Override
            public void onGestureEvent(boolean matched) {
                // Cleared on every result, so each attempt starts from an empty pattern.
                gestureView.clear();
                tvTips.setTextColor(getResources().getColor(R.color.title_normal_color));
                long readurl = 0;
                // Lockout check: with pwd_exceed_at stored at time t, a drawing at t plus 45
                // seconds gives 45 < 60 and is rejected, while one at t plus 61 seconds goes on. A
                // stored zero means no lockout was ever recorded.
                readurl = (Long) SPUtils.get(context, "_User", "pwd_exceed_at", 0L);
                if (readurl > 0) {
                    long nowtime = new Date().getTime();
                    if ((nowtime - readurl) / 1000 < mWaitMinute * 60) {
                        tvTips.setText(String.format("请%d分钟后再重试~", mWaitMinute));
                        AnimUtil.handleAnimate(tvTips);
                        // Drops the ids collected during the rejected drawing so they don't become
                        // the start of the next attempt.
                        if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET) {
                            mPassword.clear();
                        } else if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET_SEC) {
                            mPasswordSec.clear();
                        }
                        return;
                    }
                }
                // Validation uses only the lock's matched flag, not any collected ids.
                if (mOptype == GESTURELOCK_OP_TYPE.TYPE_VALIDATE) {
                    if (matched) {
                        SPUtils.put(context, "_User", "pwd_success", true);
                        finish();
                    } else {
                        tvTips.setText("密码错误，重新试试~");
                        AnimUtil.handleAnimate(tvTips);
                        SPUtils.put(context, "_User", "pwd_success", false);
                    }
                } else if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET) {
                    // Fewer than four selected blocks are rejected, and the first drawing starts
                    // over.
                    if (mPassword.size() < 4) {
                        tvTips.setText("绘制的密码长度有误\n 密码长度不小于4位~");
                        mPassword.clear();
                        return;
                    } else {
                        tvTips.setText("请再次绘制手势密码~");
                        // Switches mode without restarting the activity, and the next drawing's
                        // ids go into mPasswordSec through onBlockSelected.
                        mOptype = GESTURELOCK_OP_TYPE.TYPE_SET_SEC;
                    }
                } else if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET_SEC) {
                    // A length mismatch ends the whole setup: the activity returns RESULT_CANCELED
                    // and closes after 300 ms, so setting must be started again.
                    if (mPassword.size() != mPasswordSec.size()) {
                        setResult(RESULT_CANCELED);
                        Toast.makeText(context, "设置失败，两次密码不一致~", Toast.LENGTH_SHORT).show();
                        IntentUtils.delayCloseActivty(GestureLockActivity.this, 300);
                        return;
                    }
                    boolean equal = true;
                    // Compares position by position, so visiting order matters: 1,2,3,6 and
                    // 6,3,2,1 differ.
                    for (int i = 0; i < mPassword.size(); i++) {
                        if (mPassword.get(i) != mPasswordSec.get(i)) {
                            equal = false;
                            break;
                        }
                    }
                    if (equal) {
                        setGesturePwd();
                    } else {
                        setResult(RESULT_CANCELED);
                        Toast.makeText(context, "设置失败，两次密码不一致~", Toast.LENGTH_SHORT).show();
                        IntentUtils.delayCloseActivty(GestureLockActivity.this, 300);
                    }
                } else if (mOptype == GESTURELOCK_OP_TYPE.TYPE_CLEAR) {
                    // On a miss the activity stays open and the user may draw again.
                    if (matched) {
                        setGesturePwd();
                    } else {
                        setResult(RESULT_CANCELED);
                        Toast.makeText(context, "密码错误，取消失败~", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onUnmatchedExceedBoundary() {
                // The format resource takes the miss limit and the wait in minutes.
                tvTips.setText(String.format(getString(R.string.app_user_max_pwd_error), mMaxError, mWaitMinute));
                AnimUtil.handleAnimate(tvTips);
                long readurl = 0;
                readurl = (Long) SPUtils.get(context, "_User", "pwd_exceed_at", 0L);
                // Records a new start time only when no lockout is running, so further misses
                // during the wait don't push the window back.
                if (readurl > 0) {
                    long nowtime = new Date().getTime();
                    if ((nowtime - readurl) / 1000 < mWaitMinute * 60) {
                        return;
                    }
                }
                SPUtils.put(context, "_User", "pwd_exceed_at", new Date().getTime());
            }

            @Override
            public void onBlockSelected(int cId) {
                // In validate and clear modes no ids are collected.
                if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET) {
                    mPassword.add(cId);
                } else if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET_SEC) {
                    mPasswordSec.add(cId);
                }
            }
        });
    }

    /**
     * Sends optype 2 for clearing, or optype 1 with the JSON list of first-drawing ids for
     * setting, and applies the change locally only after the server reports success. For example,
     * ids [1,2,3,6] are sent as "[1,2,3,6]" and, on success, stored under "gesture_pwd" in
     * "_User".
     */
    private void setGesturePwd() {
        Map<String, String> params = RequestMap.getRequestMap(context);
        if (mOptype == GESTURELOCK_OP_TYPE.TYPE_CLEAR) {
            params.put("optype", String.valueOf(2));
        } else if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET_SEC) {
            // Repeats the four-block minimum before anything is sent.
            if (mPassword.size() < 4) return;
            params.put("optype", String.valueOf(1));
            params.put("password", new Gson().toJson(mPassword));
        }
        ModelAuth.setGesturePwd(context, params, new ModelBase.OnRespV2Listener() {
            @Override
            public void onResponse(BeanBase beanBase) {
                // When the reply reports failure, or onFail runs, the result is RESULT_CANCELED
                // and the activity stays open.
                if (beanBase.isSuccess()) {
                    setResult(RESULT_OK);
                    if (mOptype == GESTURELOCK_OP_TYPE.TYPE_CLEAR) {
                        // Blanks the locally stored pattern.
                        SPUtils.put(context, "_User", "gesture_pwd", "");
                        Toast.makeText(context, "已取消密码锁定~", Toast.LENGTH_SHORT).show();
                        IntentUtils.delayCloseActivty(GestureLockActivity.this, 300);
                    } else if (mOptype == GESTURELOCK_OP_TYPE.TYPE_SET_SEC) {
                        String pwd = new Gson().toJson(mPassword);
                        SPUtils.put(context, "_User", "gesture_pwd", pwd);
                        // The cancel button is hidden, and either dialog button dismisses the
                        // dialog and closes the activity after 300 ms.
                        final ChooseDialog chooseDialog = new ChooseDialog(context);
                        chooseDialog.setCancelHidden();
                        chooseDialog.setConfirm("知道了");
                        chooseDialog.setMessage(String.format("设置密码成功~ 自动密码锁定如：\n *彻底关闭后重新进入App\n *关闭屏幕或切换到其它应用超过%s分钟", context.getString(R.string.gesture_lock_time)));
                        chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                            @Override
                            public void onCancel() {
                                chooseDialog.dismiss();
                                IntentUtils.delayCloseActivty(GestureLockActivity.this, 300);
                            }

                            @Override
                            public void onConfirm() {
                                chooseDialog.dismiss();
                                IntentUtils.delayCloseActivty(GestureLockActivity.this, 300);
                            }
                        });
                        chooseDialog.show();
                    }
                } else {
                    setResult(RESULT_CANCELED);
                    Toast.makeText(context, "设置失败~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail() {
                setResult(RESULT_CANCELED);
                Toast.makeText(context, "设置失败~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View views) {
        switch (views.getId()) {
            case R.id.iv_back:
                AnimUtil.animImageView((ImageView) views, false);
                // In validation mode the back icon sets the Const flags and exits the whole app
                // through QApp, instead of returning to the screen underneath.
                if (mOptype == GESTURELOCK_OP_TYPE.TYPE_VALIDATE) {
                    Const.IS_APP_NOW_OPEN = true;
                    Const.IS_APP_ACTIVE = false;
                    QApp.getInstance().AppExit();
                } else
                    finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same rule as the back icon and consumes the back press, while every other
        // key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mOptype == GESTURELOCK_OP_TYPE.TYPE_VALIDATE) {
                Const.IS_APP_NOW_OPEN = true;
                Const.IS_APP_ACTIVE = false;
                QApp.getInstance().AppExit();
            } else
                finish();
            return true;
        }
        return false;
    }
}
