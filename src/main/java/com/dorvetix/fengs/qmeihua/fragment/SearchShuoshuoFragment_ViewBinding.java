/*
 * Connects SearchShuoshuoFragment's list and refresh view fields to the views in its inflated
 * layout, and clears them again on unbind.
 */
package com.dorvetix.fengs.qmeihua.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class SearchShuoshuoFragment_ViewBinding implements Unbinder {
    private SearchShuoshuoFragment target;

    @UiThread
    public SearchShuoshuoFragment_ViewBinding(SearchShuoshuoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or the view has another
        // type, so the layout must contain both views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.slist_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.slist_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchShuoshuoFragment target = this.target;
        // A second unbind call throws; the target reference is dropped before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
