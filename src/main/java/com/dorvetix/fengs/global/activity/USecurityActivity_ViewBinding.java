/*
 * Connects USecurityActivity's annotated fields to views found by id and routes clicks on the
 * mobile row, the deletion row and the back view to onViewClicked. The one-argument constructor
 * searches the window's decor view. unbind nulls the target's fields and removes all three
 * listeners. It must not be called twice.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class USecurityActivity_ViewBinding implements Unbinder {
  private USecurityActivity target;

  private View rlUserMobileView;

  private View logoffView;

  private View backView;

  public USecurityActivity_ViewBinding(USecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public USecurityActivity_ViewBinding(USecurityActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    // The mobile row is both a bound field and a click target, so one lookup serves both, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_user_mobile, "field 'rlUserMobile' and method 'onViewClicked'");
    target.rlUserMobile = Utils.castView(view, R.id.rl_user_mobile, "field 'rlUserMobile'", RelativeLayout.class);
    rlUserMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are fields only and get no listener.
    target.vLineMobile = Utils.findRequiredView(source, R.id.v_line_mobile, "field 'vLineMobile'");
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The deletion and back views have no field. Their references are kept only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_user_logoff, "method 'onViewClicked'");
    logoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    USecurityActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.rlUserMobile = null;
    target.vLineMobile = null;
    target.tvMobile = null;

    // Removing the listeners drops the click listeners that reference the target.
    rlUserMobileView.setOnClickListener(null);
    rlUserMobileView = null;

    logoffView.setOnClickListener(null);
    logoffView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
