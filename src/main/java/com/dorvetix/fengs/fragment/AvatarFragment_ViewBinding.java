/*
 * Binds AvatarFragment's recycler view and swipe layout by id, and sets both fields to null again
 * on unbind.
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

public class AvatarFragment_ViewBinding implements Unbinder {
  private AvatarFragment target;

  @UiThread
  public AvatarFragment_ViewBinding(AvatarFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the inflated layout or the view is not a RecyclerView.
    // The quoted field name is used in that message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;
  }
}
