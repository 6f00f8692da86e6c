/*
 * Looks up the filter fragment's recycler view in an inflated layout and stores it in the
 * fragment, then clears that reference on unbind. The lookup goes through ButterKnife's Utils,
 * which fails with an error naming the field if the view is absent.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

/**
 * 文件名: PuzzleFilterFragment_ViewBinding <br>
 */
public class PuzzleFilterFragment_ViewBinding implements Unbinder {
    private PuzzleFilterFragment target;

    public PuzzleFilterFragment_ViewBinding(PuzzleFilterFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PuzzleFilterFragment target = this.target;
        // Unbinding twice is rejected. The target is nulled before the field, so a second call
        // always reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
