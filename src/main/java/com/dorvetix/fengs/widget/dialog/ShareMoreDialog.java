/*
 * Shows a bottom sheet for sharing to WeChat, WeChat Circle, QQ or QZone, plus optional delete,
 * report and save actions and a cancel. The three boolean constructor arguments decide which
 * optional actions the code makes visible, while all eight views are wired to onClick regardless.
 * onClick either calls OnShare with the matching UMeng SHARE_MEDIA constant or calls one dedicated
 * callback. Dismissal is left to the listener.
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
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareMoreDialog extends Dialog implements View.OnClickListener {
    TextView tvWxFriend;
    TextView tvWxZone;
    TextView tvQQFriend;
    TextView tvQQZone;
    TextView tvSysReport;
    TextView tvSysSave;
    TextView tvSysDelete;
    TextView tvShareCancel;
    OnShareLinstener shareLinstener;

    /**
     * Must be set before any tap, since onClick calls the listener unchecked.
     */
    public void setShareLinstener(OnShareLinstener shareLinstener) {
        this.shareLinstener = shareLinstener;
    }

    /**
     * The three flags may be passed in any combination.
     */
    public ShareMoreDialog(Context context, boolean sysDelete, boolean sysReport, boolean sysSave) {
        super(context, R.style.Theme_ShareDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_more, null);
        setContentView(view);
        tvWxFriend = view.findViewById(R.id.tv_sharewx_friend);
        tvWxZone = view.findViewById(R.id.tv_sharewx_zone);
        tvQQFriend = view.findViewById(R.id.tv_shareqq_friend);
        tvQQZone = view.findViewById(R.id.tv_shareqq_zone);
        tvSysReport = view.findViewById(R.id.tv_sharesys_report);
        tvSysSave = view.findViewById(R.id.tv_sharesys_save);
        tvSysDelete = view.findViewById(R.id.tv_sharesys_delete);
        // The flags only ever make a view visible. A false flag leaves the view at the visibility
        // the layout gives it, so any hiding has to come from the layout. For example, arguments
        // (ctx, true, false, false) show delete and leave report and save as inflated.
        if (sysDelete) {
            tvSysDelete.setVisibility(View.VISIBLE);
        }
        if (sysReport) {
            tvSysReport.setVisibility(View.VISIBLE);
        }
        if (sysSave) {
            tvSysSave.setVisibility(View.VISIBLE);
        }
        tvShareCancel = view.findViewById(R.id.tv_share_cancel);
        // Listeners go on the optional views too, so their callbacks fire whenever those views are
        // shown and tapped.
        tvWxFriend.setOnClickListener(this);
        tvWxZone.setOnClickListener(this);
        tvQQFriend.setOnClickListener(this);
        tvQQZone.setOnClickListener(this);
        tvSysReport.setOnClickListener(this);
        tvSysSave.setOnClickListener(this);
        tvSysDelete.setOnClickListener(this);
        tvShareCancel.setOnClickListener(this);

        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * The handler's switch covers all eight view ids wired in the constructor.
     */
    @OnClick({R.id.tv_share_wx, R.id.tv_share_qq, R.id.tv_share_cancel})
    @Override
    public void onClick(View view) {
        // Each share button maps to one SHARE_MEDIA value: WeChat friend to WEIXIN, WeChat zone to
        // WEIXIN_CIRCLE, QQ friend to QQ and QQ zone to QZONE. The listener can therefore handle
        // all four platforms in one method.
        switch (view.getId()) {
            case R.id.tv_share_cancel:
                shareLinstener.OnCancel();
                break;
            case R.id.tv_sharewx_friend:
                shareLinstener.OnShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_sharewx_zone:
                shareLinstener.OnShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_shareqq_friend:
                shareLinstener.OnShare(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_shareqq_zone:
                shareLinstener.OnShare(SHARE_MEDIA.QZONE);
                break;
            // Delete, report and save each have their own callback instead of going through
            // OnShare.
            case R.id.tv_sharesys_delete:
                shareLinstener.OnDelete();
                break;
            case R.id.tv_sharesys_report:
                shareLinstener.OnReport();
                break;
            case R.id.tv_sharesys_save:
                shareLinstener.OnSave();
                break;
        }
    }

    /**
     * OnShare names the target platform, and the remaining four callbacks carry no arguments.
     */
    public interface OnShareLinstener {
        void OnShare(SHARE_MEDIA shareMedia);

        void OnDelete();

        void OnReport();

        void OnSave();

        void OnCancel();
    }
}
