/*
 * Shows a centered login dialog with WeChat, QQ and guest sign-in, a close button, and links to
 * the privacy policy and user agreement. Each action is forwarded to an OnChooseListener. The
 * constructor inflates the layout and hides the guest row for some package names. It labels the
 * consent checkbox with the app name and routes all six clickable views to onClick. In onClick,
 * the three login actions are refused until cbOK is checked, while close, privacy and agreement go
 * straight to the listener.
 */
package com.dorvetix.fengs.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.ToastUtils;

public class LoginDialog extends Dialog implements View.OnClickListener {

    public interface OnChooseListener {
        void onCancel();
        void onQQLogin();
        void onWeixinLogin();
        void onYkLogin();
        void onPrivacy();
        void onAreetment();
    }

    /**
     * chooseListener is not null-checked, so setChooseListener must be called before any of these
     * views is tapped.
     */
    @OnClick({R.id.login_weixin_ll, R.id.login_close, R.id.login_qq_ll, R.id.login_yk_ll, R.id.tv_privacy, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                //取消登陆
                chooseListener.onCancel();
                break;
            case R.id.login_weixin_ll:
                //微信登陆
                if (!cbOK.isChecked()) {
                    AnimUtil.handleAnimate(cbOK);
                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.tip_xieyi));
                    return;
                }
                chooseListener.onWeixinLogin();
                break;
            case R.id.login_qq_ll:
                //qq登陆
                if (!cbOK.isChecked()) {
                    AnimUtil.handleAnimate(cbOK);
                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.tip_xieyi));
                    return;
                }
                chooseListener.onQQLogin();
                break;
            case R.id.login_yk_ll:
                //游客登陆
                if (!cbOK.isChecked()) {
                    AnimUtil.handleAnimate(cbOK);
                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.tip_xieyi));
                    return;
                }
                chooseListener.onYkLogin();
                break;
            // Viewing the privacy policy or agreement needs no consent, so the user can read them
            // before ticking the box.
            case R.id.tv_privacy:
                //打开隐私政策
                chooseListener.onPrivacy();
                break;
            case R.id.tv_agree:
                //打开用户协议
                chooseListener.onAreetment();
                break;
        }
    }

    ImageView ivClose;
    View llWeixin;
    View llQQ;
    View llYk;
    CheckBox cbOK;
    TextView tvXieyi, tvPrivacy, tvAgree;

    OnChooseListener chooseListener;

    public void setChooseListener (OnChooseListener listener) {
        chooseListener = listener;
    }

    public LoginDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login, null);
        setContentView(dialog);
        ivClose = (ImageView) findViewById(R.id.login_close);
        llWeixin = findViewById(R.id.login_weixin_ll);
        llQQ = findViewById(R.id.login_qq_ll);
        llYk = findViewById(R.id.login_yk_ll);
        // Hides guest login when the package end name is "faceplus" or "notes". A GONE view takes
        // no touches, so its listener set below is never reached in those cases.
        if ("faceplus".equals(LogicUtils.getPackageEndName())) {
            llYk.setVisibility(View.GONE);
        } else if ("notes".equals(LogicUtils.getPackageEndName())) {
            llYk.setVisibility(View.GONE);
        }
        cbOK = (CheckBox) findViewById(R.id.cb_ok);
        // tv_appname is only relabelled and gets no click listener. The clickable agreement link
        // is tv_agree.
        tvXieyi = (TextView) findViewById(R.id.tv_appname);
        tvPrivacy = (TextView) findViewById(R.id.tv_privacy);
        tvAgree = (TextView) findViewById(R.id.tv_agree);

        // Produces "同意" followed by app_name, for example "同意" + "X" gives "同意X".
        tvXieyi.setText("同意" + context.getString(R.string.app_name));

        // A ViewBinding created afterwards replaces these six listeners with debounced ones.
        ivClose.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llYk.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER ;
        // Replaces the default window background so shape_dialog_bg frames the wrap-content,
        // centered dialog.
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        window.setAttributes(wl);
    }
}
