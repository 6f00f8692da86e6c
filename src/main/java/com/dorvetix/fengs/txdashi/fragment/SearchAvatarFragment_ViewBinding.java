/*
 * Connects SearchAvatarFragment's list and refresh-layout fields to the views in its inflated
 * layout, and clears them again. The constructor looks up both ids in the given root view and
 * fails if either is missing or has the wrong type. unbind may run once; a second call throws.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class SearchAvatarFragment_ViewBinding implements Unbinder {
  private SearchAvatarFragment target;

  @UiThread
  public SearchAvatarFragment_ViewBinding(SearchAvatarFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAvatarFragment target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
