/*
 * Copies the two views of a DsFrameFragment out of its inflated layout and clears them again. Each
 * lookup fails at once if the view is missing or has the wrong type.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class DsFrameFragment_ViewBinding implements Unbinder {
    private DsFrameFragment target;

    public DsFrameFragment_ViewBinding(DsFrameFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DsFrameFragment target = this.target;
        // unbind may run only once. The target reference is nulled before the fields, so a second
        // call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
