/*
 * Binds PlusStyleBgFragment's single RecyclerView field by id for ButterKnife and clears it in
 * unbind. A second call to unbind throws, because the target is already cleared.
 */
package com.dorvetix.fengs.dhcele.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PlusStyleBgFragment_ViewBinding implements Unbinder {
    private PlusStyleBgFragment target;

    public PlusStyleBgFragment_ViewBinding(PlusStyleBgFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlusStyleBgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
