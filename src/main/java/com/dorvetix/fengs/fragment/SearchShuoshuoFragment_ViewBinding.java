/*
 * Connects SearchShuoshuoFragment's two annotated view fields to views in its inflated layout and
 * clears them again. The constructor looks up the list and the refresh layout by id, and unbind
 * nulls them; calling unbind a second time throws IllegalStateException.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class SearchShuoshuoFragment_ViewBinding implements Unbinder {
  private SearchShuoshuoFragment target;

  public SearchShuoshuoFragment_ViewBinding(SearchShuoshuoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.slist_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.slist_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchShuoshuoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
