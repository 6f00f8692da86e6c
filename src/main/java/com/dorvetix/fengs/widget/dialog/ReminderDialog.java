/*
 * Shows a welcome notice with links to the user agreement and privacy policy and buttons to
 * decline or accept, and hands each choice to an OnChooseListener. The constructor inflates
 * dialog_reminder and puts the app name into the welcome line. It routes all four text views to
 * this class's onClick and sets the window height from the screen height and 0.65 through
 * MathUtil.mul. The dialog never dismisses itself, so the listener decides what follows each
 * choice.
 */
package com.dorvetix.fengs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.MathUtil;

public class ReminderDialog extends Dialog implements View.OnClickListener {

    TextView tvAgreement;
    TextView tvPrivacy;
    TextView tvDisagree;
    TextView tvAgree;
    OnChooseListener chooseListener;

    /**
     * Must be set before any of the four views is tapped, because onClick calls the listener
     * without a null check.
     */
    public void setChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public ReminderDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reminder, null);
        setContentView(v);
        TextView tvWelcome = (TextView) findViewById(R.id.tv_welcome);
        // The app name is read from resources at construction, so the greeting follows whatever
        // app_name the current locale resolves to.
        tvWelcome.setText("欢迎来到" + context.getString(R.string.app_name) + "！");
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        tvPrivacy = (TextView) findViewById(R.id.tv_privacy);
        tvDisagree = (TextView) findViewById(R.id.tv_disagree);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        tvAgreement.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvDisagree.setOnClickListener(this);
        tvAgree.setOnClickListener(this);


        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The result of MathUtil.mul is cast to int, which drops any fractional pixels.
        lp.height = (int) MathUtil.mul(XDensityUtils.getScreenHeight(), 0.65);
        lp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        window.setAttributes(lp);
    }

    /**
     * Picks exactly one listener method by view id, and ids outside the four cases fall through
     * and do nothing. The same handler is reached from the plain listeners set in the constructor
     * and from the debounced wrappers installed by ReminderDialog_ViewBinding.
     */
    @OnClick({R.id.tv_agreement, R.id.tv_privacy, R.id.tv_disagree, R.id.tv_agree})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement://用户协议
                chooseListener.onAgreement();
                break;
            case R.id.tv_privacy://隐私政策
                chooseListener.onPrivacy();
                break;
            case R.id.tv_disagree://残忍拒绝
                chooseListener.onDisagree();
                break;
            case R.id.tv_agree://阅读并同意
                chooseListener.onAgree();
                break;
        }

    }

    /**
     * The callbacks carry no arguments, so a receiver shared by several dialogs cannot tell from
     * the call which one fired.
     */
    public interface OnChooseListener {
        void onAgreement();

        void onPrivacy();

        void onDisagree();

        void onAgree();
    }
}
