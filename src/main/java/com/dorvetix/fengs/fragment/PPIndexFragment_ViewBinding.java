/*
 * Assigns PPIndexFragment's title-bar and back-icon fields by id, and sends clicks on the search
 * icon to onViewClicked along with the clicked view, which that method checks by id. unbind clears
 * the fields and detaches the listener.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PPIndexFragment_ViewBinding implements Unbinder {
  private PPIndexFragment target;

  /**
   * Held only so that unbind can remove the listener.
   */
  private View view7f090231;

  public PPIndexFragment_ViewBinding(final PPIndexFragment target, View source) {
    this.target = target;

    View view;
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PPIndexFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.ivBack = null;

    view7f090231.setOnClickListener(null);
    view7f090231 = null;
  }
}
