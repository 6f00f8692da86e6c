/*
 * Shows a bottom sheet that offers sharing to QQ or WeChat, or cancelling, and passes the choice
 * to an OnShareLinstener. The constructor inflates dialog_share, routes the three text views to
 * onClick and docks the window full-width at the bottom. Unlike ReportDialog and ShareMoreDialog
 * it keeps the default dialog theme. The dialog never dismisses itself.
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

public class ShareDialog extends Dialog implements View.OnClickListener {
    TextView tvShareCancel;
    TextView tvShareQq;
    TextView tvShareWx;
    OnShareLinstener shareLinstener;

    /**
     * Set this before showing, because every tap calls the listener without a null check.
     */
    public void setShareLinstener(OnShareLinstener shareLinstener) {
        this.shareLinstener = shareLinstener;
    }

    public ShareDialog(Context context) {
        // The one-argument super call keeps the default dialog theme, so window padding and
        // background come from it rather than from Theme_ShareDialog.
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(view);
        tvShareCancel = view.findViewById(R.id.tv_share_cancel);
        tvShareQq = view.findViewById(R.id.tv_share_qq);
        tvShareWx = view.findViewById(R.id.tv_share_wx);
        tvShareCancel.setOnClickListener(this);
        tvShareQq.setOnClickListener(this);
        tvShareWx.setOnClickListener(this);

        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @OnClick({R.id.tv_share_cancel, R.id.tv_share_qq, R.id.tv_share_wx})
    @Override
    public void onClick(View view) {
        // Each of the three ids maps to one callback, and any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_share_cancel:
                shareLinstener.OnCancel();
                break;
            case R.id.tv_share_qq:
                shareLinstener.OnQQ();
                break;
            case R.id.tv_share_wx:
                shareLinstener.OnWx();
                break;
        }
    }

    /**
     * OnQQ, OnWx and OnCancel carry no data, so the receiver supplies whatever content is shared.
     */
    public interface OnShareLinstener {
        void OnQQ();

        void OnWx();

        void OnCancel();
    }
}
