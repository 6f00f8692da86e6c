/*
 * Binds the nickname search fragment's grid and refresh views from its inflated layout and
 * releases them again. The constructor looks up each id in the source view, checks that the view
 * has the expected type and stores it in the fragment's field. unbind drops the target and nulls
 * both fields. Because of this, unbind can succeed only once.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class SearchNicknameFragment_ViewBinding implements Unbinder {
  private SearchNicknameFragment target;

  public SearchNicknameFragment_ViewBinding(SearchNicknameFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.n_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.n_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchNicknameFragment target = this.target;
    // A second call finds target already null and throws instead of touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;
  }
}
