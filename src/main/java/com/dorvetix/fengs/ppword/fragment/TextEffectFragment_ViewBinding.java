/*
 * Connects TextEffectFragment to its two views: the constructor finds the swipe-refresh layout and
 * the recycler view by id in the inflated layout and stores them in the fragment's package-private
 * fields, and unbind sets those fields back to null.
 */
package com.dorvetix.fengs.ppword.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class TextEffectFragment_ViewBinding implements Unbinder {
  private TextEffectFragment target;

  @UiThread
  public TextEffectFragment_ViewBinding(TextEffectFragment target, View source) {
    this.target = target;

    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwiperefreshlayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TextEffectFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwiperefreshlayout = null;
    target.mRecyclerView = null;
  }
}
