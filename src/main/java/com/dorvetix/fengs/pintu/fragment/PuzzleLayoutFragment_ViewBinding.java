/*
 * Binds the layout fragment's recycler view, ratio icon and ratio label, and routes clicks on the
 * ratio control to the fragment's onClick. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which drops further clicks that arrive in quick succession. unbind
 * clears the fields and detaches the listener, and a second call throws.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

/**
 * 文件名: PuzzleLayoutFragment_ViewBinding <br>
 */
public class PuzzleLayoutFragment_ViewBinding implements Unbinder {
    private PuzzleLayoutFragment target;

    /**
     * The clickable view is kept here only so that unbind can detach its listener.
     */
    private View llLayout;

    public PuzzleLayoutFragment_ViewBinding(final PuzzleLayoutFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.ivLayout = Utils.findRequiredViewAsType(source, R.id.iv_layout, "field 'ivLayout'", ImageView.class);
        target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", TextView.class);
        // The description names the bound method and is used in the error if ll_layout is missing.
        llLayout = Utils.findRequiredView(source, R.id.ll_layout, "method 'onClick'");
        llLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PuzzleLayoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ivLayout = null;
        target.tvLayout = null;

        // Detaching the listener stops later clicks from reaching a fragment whose views have been
        // cleared.
        llLayout.setOnClickListener(null);
        llLayout = null;
    }
}
