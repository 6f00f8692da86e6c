/*
 * Shows a centered, titleless two-button dialog and forwards the user's choice to an
 * OnChooseListener. The constructor inflates the layout, sizes the window and points both buttons
 * at this class's onClick. That method maps the clicked view id to onDisagree or onAgree.
 * FavorDialog_ViewBinding can wire the same two ids to onClick through debounced listeners.
 */
package com.dorvetix.fengs.global.dialog;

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

public class FavorDialog extends Dialog implements View.OnClickListener {

    public interface OnReminderChooseListener {
        void onDisagree();
        void onAgree(boolean checked);
    }

    public interface OnChooseListener {
        void onDisagree();
        void onAgree();
    }

    /**
     * chooseListener is used without a null check. setChooseListener must be called before the
     * dialog can be clicked, or a click throws NullPointerException. Ids other than the two cases
     * do nothing.
     */
    @OnClick({R.id.tv_disagree, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_disagree:
                chooseListener.onDisagree();
                break;
            case R.id.tv_agree:
                chooseListener.onAgree();
                break;
        }
    }

    TextView tvDisagree;
    TextView tvAgree;

    OnChooseListener chooseListener;

    public void setChooseListener (OnChooseListener listener) {
        chooseListener = listener;
    }

    public FavorDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_favor, null);
        setContentView(dialog);
        tvDisagree = findViewById(R.id.tv_disagree);
        tvAgree = findViewById(R.id.tv_agree);

        // A view holds one OnClickListener, so a FavorDialog_ViewBinding created later replaces
        // these with its debounced listeners.
        tvDisagree.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER ;
        // Replaces the window's default background, so shape_dialog_bg alone frames the
        // wrap-content, centered dialog.
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        window.setAttributes(wl);
    }
}
