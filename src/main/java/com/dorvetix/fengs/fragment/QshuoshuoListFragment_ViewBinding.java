/*
 * Binds the list fragment's RecyclerView and SwipeRefreshLayout from its inflated layout and nulls
 * them on unbind.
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

public class QshuoshuoListFragment_ViewBinding implements Unbinder {
  private QshuoshuoListFragment target;

  @UiThread
  public QshuoshuoListFragment_ViewBinding(QshuoshuoListFragment target, View source) {
    this.target = target;

    // Both ids must exist in source with matching types, or findRequiredViewAsType throws while
    // binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.slist_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.slist_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QshuoshuoListFragment target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch either view until it is bound again.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
