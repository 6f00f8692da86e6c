/*
 * Finds the swipe-refresh layout and the recycler view inside a ChoiceFragment's inflated view and
 * sets them on its fields. unbind sets the same fields back to null.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class ChoiceFragment_ViewBinding implements Unbinder {
  private ChoiceFragment target;

  public ChoiceFragment_ViewBinding(ChoiceFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or if it has another type. The quoted text names the field in
    // that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoiceFragment target = this.target;
    // target is nulled below, so a second call to unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
