/*
 * Connects PhotoforBgFragment's two bound fields to views looked up by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PhotoforBgFragment_ViewBinding implements Unbinder {
    private PhotoforBgFragment target;

    public PhotoforBgFragment_ViewBinding(PhotoforBgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field, if the id is missing from the layout or
        // has the wrong view type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhotoforBgFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
