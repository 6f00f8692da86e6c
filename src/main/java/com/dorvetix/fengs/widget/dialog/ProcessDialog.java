/*
 * Shows a centred, title-less, wrap-content dialog built from dialog_process that the user cannot
 * dismiss. The constructor first calls noEvent to turn off cancelling and swallow the search and
 * Enter keys. It then inflates the content and sizes the window, so callers only need to show and
 * dismiss it.
 */
package com.dorvetix.fengs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvetix.fengs.R;

public class ProcessDialog extends Dialog {
    public ProcessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before show, so that back presses and outside taps cannot close the dialog from the
        // start.
        noEvent();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_process, null);
        setContentView(v);

        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        // The attributes are read, edited and written back, and the new size and gravity take
        // effect only once setAttributes runs.
        window.setAttributes(lp);
    }

    private void noEvent() {
        setCancelable(false);
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes these two keys. Every other key, back included, falls
                // through, and back still does nothing because the dialog is not cancelable.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;//屏蔽搜索键和Enter键
                } else {
                    return false;
                }
            }
        });
    }

}
