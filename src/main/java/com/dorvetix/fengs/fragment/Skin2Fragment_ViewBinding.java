/*
 * Fills Skin2Fragment's two view fields by id from the inflated layout, and clears them again on
 * unbind. Each lookup throws when the id is missing or the view has another type. unbind nulls its
 * target first, so a second call throws IllegalStateException.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class Skin2Fragment_ViewBinding implements Unbinder {
  private Skin2Fragment target;

  public Skin2Fragment_ViewBinding(Skin2Fragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Skin2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
