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

public class SearchNicknameFragment_ViewBinding implements Unbinder {
  private SearchNicknameFragment target;

  @UiThread
  public SearchNicknameFragment_ViewBinding(SearchNicknameFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.n_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.n_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNicknameFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;
  }
}
