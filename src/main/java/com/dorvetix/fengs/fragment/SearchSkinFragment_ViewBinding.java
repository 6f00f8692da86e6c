/*
 * Connects SearchSkinFragment's list and refresh layout fields to the views with ids
 * a_recyclerview and a_swiperefreshlayout in its layout. unbind sets both fields to null and drops
 * the target. Calling unbind twice throws IllegalStateException.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class SearchSkinFragment_ViewBinding implements Unbinder {
  private SearchSkinFragment target;

  public SearchSkinFragment_ViewBinding(SearchSkinFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view found has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchSkinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
