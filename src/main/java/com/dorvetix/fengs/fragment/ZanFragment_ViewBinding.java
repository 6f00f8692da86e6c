/*
 * Butter Knife binding for ZanFragment: the constructor finds the list and refresh views by id in
 * the inflated layout and assigns them to the fragment's fields, throwing if either is missing or
 * has the wrong type. unbind nulls both fields and works only once, and a second call throws
 * IllegalStateException.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class ZanFragment_ViewBinding implements Unbinder {
  private ZanFragment target;

  public ZanFragment_ViewBinding(ZanFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_sw, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
