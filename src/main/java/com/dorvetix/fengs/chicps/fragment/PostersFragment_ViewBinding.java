/*
 * Binds the five views of PostersFragment by id into its fields and sets them back to null on
 * unbind.
 */
package com.dorvetix.fengs.chicps.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PostersFragment_ViewBinding implements Unbinder {
  private PostersFragment target;

  public PostersFragment_ViewBinding(PostersFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has a different
    // type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.weather_recyclerview, "field 'cRecyclerView'", RecyclerView.class);
    target.rlColorPick = Utils.findRequiredViewAsType(source, R.id.rl_colorPick, "field 'rlColorPick'", RelativeLayout.class);
    target.tvDiscolour = Utils.findRequiredViewAsType(source, R.id.tv_discolour, "field 'tvDiscolour'", TextView.class);
  }

  @Override
  public void unbind() {
    PostersFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.cRecyclerView = null;
    target.rlColorPick = null;
    target.tvDiscolour = null;
  }
}
