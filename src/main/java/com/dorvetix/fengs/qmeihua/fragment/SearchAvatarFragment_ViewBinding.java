/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout and
 * clears them again on unbind. The constructor looks up each id in source and casts it to the
 * field's type, so a missing or wrongly typed view makes it fail. unbind drops the target, so a
 * second call throws.
 */
package com.dorvetix.fengs.qmeihua.fragment;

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
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
