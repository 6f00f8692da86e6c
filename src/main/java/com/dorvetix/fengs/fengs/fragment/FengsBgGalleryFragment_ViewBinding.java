/*
 * Binds FengsBgGalleryFragment's swipe-refresh layout and recycler view from the inflated view and
 * clears them again on unbind. ButterKnife.bind in the fragment creates this class.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class FengsBgGalleryFragment_ViewBinding implements Unbinder {
    private FengsBgGalleryFragment target;

    public FengsBgGalleryFragment_ViewBinding(FengsBgGalleryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type; the
        // quoted field name is used only in that exception's message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FengsBgGalleryFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the destroyed view hierarchy from the fragment.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
