package com.dorvetix.fengs.zaotu.widget;

import android.content.Context;

import com.dorvetix.fengs.fengs.widget.FengsSizeDialog;

/**
 * The canvas size dialog of the text-on-photo editor: the same choices and the same answers as
 * FengsSizeDialog (sizeType SIZE_COMMON with "cRatio", SIZE_CUSTOM with "cWidth" / "cHeight",
 * SIZE_PHOTO).
 */
public class ZaotuSizeDialog extends FengsSizeDialog {

    public ZaotuSizeDialog(Context context) {
        super(context);
    }

    public interface OnChooseListener extends FengsSizeDialog.OnChooseListener {
    }
}
