/*
 * Connects PhotoFrameFragment's refresh layout, recycler view and two ratio buttons to views found
 * by id, failing with an exception if one is missing or of another type. Both buttons get
 * debouncing click listeners that forward to onViewClicked, which filters rapid repeat taps. The
 * button views are kept in fields so that unbind can remove those listeners after nulling the
 * fragment's fields. Unbind may run only once; a second call throws.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PhotoFrameFragment_ViewBinding implements Unbinder {
  private PhotoFrameFragment target;

  private View ivFullClickView;

  private View iv11ClickView;

  public PhotoFrameFragment_ViewBinding(final PhotoFrameFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_full, "field 'ivFull' and method 'onViewClicked'");
    target.ivFull = Utils.castView(view, R.id.iv_full, "field 'ivFull'", ImageView.class);
    // Kept so unbind can detach the click listener, since by then the fragment's own field has
    // been nulled.
    ivFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_11, "field 'iv11' and method 'onViewClicked'");
    target.iv11 = Utils.castView(view, R.id.iv_11, "field 'iv11'", ImageView.class);
    iv11ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFrameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivFull = null;
    target.iv11 = null;

    ivFullClickView.setOnClickListener(null);
    ivFullClickView = null;
    iv11ClickView.setOnClickListener(null);
    iv11ClickView = null;
  }
}
