/*
 * Connects FeedBackMyActivity's view fields to views found by id under a root view and routes
 * back-button clicks to its onViewClicked; unbind undoes both.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class FeedBackMyActivity_ViewBinding implements Unbinder {
  private FeedBackMyActivity target;

  private View ivBackView;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set, as
   * onCreate does before binding.
   */
  public FeedBackMyActivity_ViewBinding(FeedBackMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackMyActivity_ViewBinding(final FeedBackMyActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back view is kept so unbind can remove its click listener later.
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_sw, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
  }

  @Override
  public void unbind() {
    FeedBackMyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTitleRl = null;

    // Removing the listener stops later clicks from reaching the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
