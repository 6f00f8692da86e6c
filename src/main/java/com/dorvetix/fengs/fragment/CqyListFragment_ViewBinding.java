/*
 * Finds the recycler view and the swipe-refresh layout inside a CqyListFragment's inflated view
 * and sets them on its fields. unbind sets the same fields back to null.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class CqyListFragment_ViewBinding implements Unbinder {
  private CqyListFragment target;

  public CqyListFragment_ViewBinding(CqyListFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or if it has another type. The quoted text names the field in
    // that error message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.cqy_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.cqy_swiperefreshlayout, "field 'mSwiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CqyListFragment target = this.target;
    // target is nulled below, so a second call to unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwiperefreshlayout = null;
  }
}
