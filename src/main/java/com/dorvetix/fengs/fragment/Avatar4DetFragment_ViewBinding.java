/*
 * Binds the recycler view and swipe layout of Avatar4DetFragment by view id, and clears both
 * fields again when unbound.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class Avatar4DetFragment_ViewBinding implements Unbinder {
  private Avatar4DetFragment target;

  @UiThread
  public Avatar4DetFragment_ViewBinding(Avatar4DetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view has
    // another type. The quoted field name appears in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Avatar4DetFragment target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
