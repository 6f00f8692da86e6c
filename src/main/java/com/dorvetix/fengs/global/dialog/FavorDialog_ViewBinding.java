/*
 * Connects the two FavorDialog buttons to its onClick using ButterKnife's listener classes, and
 * lets unbind detach them again. Both views must exist in the source hierarchy, and unbind may run
 * only once per instance.
 */
package com.dorvetix.fengs.global.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class FavorDialog_ViewBinding implements Unbinder {
  private FavorDialog target;

  private View tvDisagreeView;
  private View tvAgreeView;

  /**
   * Uses the dialog window's decor view as the root, so the id lookups search the whole dialog
   * content.
   */
  public FavorDialog_ViewBinding(FavorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavorDialog_ViewBinding(final FavorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without tv_disagree fails here, not
    // on a later click.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onClick'");
    tvDisagreeView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // posts again, which stops a double tap from firing the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops taps from reaching the dialog after unbind.
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
