/*
 * Shows a full-width sheet at the bottom of the screen with three report reasons and a cancel
 * option. The constructor applies Theme_ShareDialog, inflates dialog_report, routes all four text
 * views to onClick and docks the window at the bottom. onClick sends the tapped reason's displayed
 * text to OnReport, or calls OnCancel. Dismissal is left to the listener.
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

public class ReportDialog extends Dialog implements View.OnClickListener {
    TextView tvWhat1;
    TextView tvWhat2;
    TextView tvWhat3;
    TextView tvCancel;
    OnShareLinstener dialogLinstener;

    /**
     * Must be set before any tap, since onClick calls the listener without a null check.
     */
    public void setDialogLinstener(OnShareLinstener dialogLinstener) {
        this.dialogLinstener = dialogLinstener;
    }

    public ReportDialog(Context context) {
        super(context, R.style.Theme_ShareDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        setContentView(view);
        tvWhat1 = view.findViewById(R.id.tv_what1);
        tvWhat2 = view.findViewById(R.id.tv_what2);
        tvWhat3 = view.findViewById(R.id.tv_what3);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvWhat1.setOnClickListener(this);
        tvWhat2.setOnClickListener(this);
        tvWhat3.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT width with BOTTOM gravity spreads the window across the screen width at its
        // lower edge, and WRAP_CONTENT keeps it only as tall as the three reasons and cancel.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @OnClick({R.id.tv_what1, R.id.tv_what2, R.id.tv_what3, R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        // The reason handed over is the text currently shown in the tapped view. Changing a label
        // in the layout therefore changes the string the listener receives.
        switch (view.getId()) {
            case R.id.tv_what1:
                dialogLinstener.OnReport(tvWhat1.getText().toString());
                break;
            case R.id.tv_what2:
                dialogLinstener.OnReport(tvWhat2.getText().toString());
                break;
            case R.id.tv_what3:
                dialogLinstener.OnReport(tvWhat3.getText().toString());
                break;
            case R.id.tv_cancel:
                dialogLinstener.OnCancel();
                break;
        }
    }

    /**
     * OnReport receives the label text, and OnCancel carries nothing.
     */
    public interface OnShareLinstener {
        void OnReport(String str);

        void OnCancel();
    }
}
