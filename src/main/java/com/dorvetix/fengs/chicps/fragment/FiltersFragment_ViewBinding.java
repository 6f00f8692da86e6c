/*
 * Binds FiltersFragment's RecyclerView and SwipeRefreshLayout fields to the views with matching
 * ids in the inflated layout, and unbind clears them.
 */
package com.dorvetix.fengs.chicps.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class FiltersFragment_ViewBinding implements Unbinder {
  private FiltersFragment target;

  public FiltersFragment_ViewBinding(FiltersFragment target, View source) {
    this.target = target;

    // Required lookups: a missing view or a view of another type fails here at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FiltersFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
