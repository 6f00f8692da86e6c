/*
 * Connects HeadDetActivity's view fields to views looked up by id under a root view and sends
 * back-button clicks to its onViewClicked; unbind clears both.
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

public class HeadDetActivity_ViewBinding implements Unbinder {
  private HeadDetActivity target;

  private View ivBackView;

  /**
   * The decor view of the activity's window serves as the root, so this needs the content view
   * already set.
   */
  public HeadDetActivity_ViewBinding(HeadDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeadDetActivity_ViewBinding(final HeadDetActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes these lookups throw, with the field named in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap finishes the
    // activity through one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.hd_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hd_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
  }

  @Override
  public void unbind() {
    HeadDetActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;
    target.mTitleRl = null;

    // Detaching the listener stops clicks from reaching the activity once it is unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
