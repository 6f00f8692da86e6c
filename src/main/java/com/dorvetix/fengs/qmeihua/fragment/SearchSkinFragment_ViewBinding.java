/*
 * Binds SearchSkinFragment's list and refresh views by id from the inflated layout, and sets those
 * fields back to null on unbind.
 */
package com.dorvetix.fengs.qmeihua.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class SearchSkinFragment_ViewBinding implements Unbinder {
    private SearchSkinFragment target;

    @UiThread
    public SearchSkinFragment_ViewBinding(SearchSkinFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchSkinFragment target = this.target;
        // Unbinding twice throws IllegalStateException; target is cleared first, so this object no
        // longer refers to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
