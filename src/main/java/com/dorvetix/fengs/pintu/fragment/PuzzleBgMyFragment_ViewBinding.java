/*
 * Connects PuzzleBgMyFragment to its inflated view. It looks up the RecyclerView for mRecyclerView
 * and routes clicks on iv_pinstore to onViewClicked through a DebouncingOnClickListener. unbind
 * reverses both by nulling the field and the stored button reference, and it may run only once per
 * binding.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PuzzleBgMyFragment_ViewBinding implements Unbinder {
    private PuzzleBgMyFragment target;

    /**
     * Keeps the button so unbind can remove its click listener.
     */
    private View view7f090225;

    @UiThread
    public PuzzleBgMyFragment_ViewBinding(final PuzzleBgMyFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no a_recyclerview, and the message names mRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_pinstore, "method 'onViewClicked'");
        view7f090225 = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a rapid
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PuzzleBgMyFragment target = this.target;
        // A second unbind throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view7f090225.setOnClickListener(null);
        view7f090225 = null;
    }
}
