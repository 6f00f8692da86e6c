/*
 * Butter Knife binding for GestureLockActivity: it finds the title bar, tip text and gesture lock
 * by id and assigns them to the activity's fields. It also attaches a debouncing click listener to
 * the back icon that forwards to onViewClicked. Any of these views missing from the layout makes
 * the constructor throw. unbind undoes all of this once, and calling it again throws
 * IllegalStateException.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.sevenheaven.gesturelock.GestureLock;

public class GestureLockActivity_ViewBinding implements Unbinder {
  private GestureLockActivity target;

  private View view7f0901e0;

  public GestureLockActivity_ViewBinding(GestureLockActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GestureLockActivity_ViewBinding(final GestureLockActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.gestureView = Utils.findRequiredViewAsType(source, R.id.gesture_lock, "field 'gestureView'", GestureLock.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener later.
    view7f0901e0 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GestureLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.tvTips = null;
    target.gestureView = null;

    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
  }
}
