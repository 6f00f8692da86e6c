/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the inflated view by id and stores
 * them in its fields. unbind clears both fields and the target; a second unbind throws
 * IllegalStateException.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class AvatarsFragment_ViewBinding implements Unbinder {
  private AvatarsFragment target;

  public AvatarsFragment_ViewBinding(AvatarsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AvatarsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind call fail the null check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
