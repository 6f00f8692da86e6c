/*
 * Binds MySquareFragment's three view fields by id and routes clicks on the iv view to
 * onViewClicked through a DebouncingOnClickListener. The iv view is kept in ivView so that unbind
 * can detach that listener after nulling the fragment's fields. A second unbind throws
 * IllegalStateException, because the first one clears target.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class MySquareFragment_ViewBinding implements Unbinder {
  private MySquareFragment target;

  private View ivView;

  public MySquareFragment_ViewBinding(final MySquareFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    view = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can call back into the fragment that was
        // bound.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MySquareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleRl = null;

    ivView.setOnClickListener(null);
    ivView = null;
  }
}
