/*
 * Wires NoticeFragment's list, spinner and title-bar fields to views by id, and routes clicks on
 * the rl_title view to onViewClicked. unbind undoes both, after which those fragment fields are
 * null.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View view7f0903c9;

  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notice_sr, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    view7f0903c9 = view;
    // A debouncing listener drops repeat clicks delivered in the same main-loop pass. Taps far
    // enough apart still reach onViewClicked one at a time, which its double-tap timing depends
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTitleRl = null;

    view7f0903c9.setOnClickListener(null);
    view7f0903c9 = null;
  }
}
