/*
 * Builds a title-less preview dialog. Glide fits the image inside the view, and the window is
 * sized to 85% of the screen width and centred. The two buttons report to an OnChooseListener set
 * after construction.
 */
package com.dorvetix.fengs.fengs.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.util.Utils;

import java.io.File;

/**
 * Shows an image before it is used: a local file, or with isUrl true an address on the server.
 * "取消" and "使用" go to the listener, which closes the dialog.
 */
public class FengsPhotoPreviewDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until setChooseListener is called; while null, both buttons do nothing.
     */
    private OnChooseListener chooseListener;

    public FengsPhotoPreviewDialog(Context context, Activity activity, String imagePath, boolean isUrl) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent because setContentView attaches the view to the dialog's
        // window.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fengs_photo_preview, null);
        setContentView(view);
        ImageView ivPreview = view.findViewById(R.id.iv_preview);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.color.loading_color);
        requestOptions.error(R.color.loading_color);
        requestOptions.fitCenter();
        // A URL goes through Utils.setUri. A local path becomes a File, with a null path replaced
        // by an empty one because the File constructor throws on null.
        Object source = isUrl ? Utils.setUri(imagePath) : new File(imagePath == null ? "" : imagePath);
        // Loads with the activity rather than the dialog's context, so Glide ties the request to
        // that activity's lifecycle.
        Glide.with(activity).load(source).apply(requestOptions).into(ivPreview);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is cast down, e.g. a 1080-pixel-wide screen gives 918 pixels.
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        window.setAttributes(lp);
    }

    public void setChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    public void onClick(View v) {
        if (chooseListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_ok) {
            chooseListener.onOK();
        } else if (v.getId() == R.id.tv_cancel) {
            chooseListener.onCancel();
        }
    }

    public interface OnChooseListener {
        void onCancel();

        void onOK();
    }
}
