package com.dorvetix.fengs.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dorvetix.fengs.R;

/**
 * Small menu shown at a long-pressed item, of the given size in px. type says which item was
 * pressed (5: a picture, whose menu offers to save it); the caller wires the entry through
 * {@link #getContentView()}.
 */
public class ItemLongClickedPopWindow extends PopupWindow {

    public ItemLongClickedPopWindow(Context context, int type, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.popwindow_item_long_clicked, null), width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View content = getContentView();
        content.findViewById(R.id.tv_pop_save).setVisibility(type == 5 ? View.VISIBLE : View.GONE);
    }
}
