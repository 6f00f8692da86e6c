/*
 * Attaches debounced click listeners from ButterKnife to the six LoginDialog views that trigger
 * onClick, and removes them in unbind. The consent checkbox and the app-name label are not bound
 * here, so the dialog reads them directly. Every bound id must exist in the hierarchy, and each
 * instance supports exactly one unbind.
 */
package com.dorvetix.fengs.global.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View loginWeixinLlView;
  private View loginCloseView;
  private View loginQqLlView;
  private View loginYkLlView;
  private View tvAgreeView;
  private View tvPrivacyView;

  /**
   * Uses the decor view of the dialog's window as the lookup root, so the search covers the whole
   * content set in the LoginDialog constructor.
   */
  public LoginDialog_ViewBinding(LoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if its id is missing, so a layout lacking any of the six views
    // fails when binding, not on a tap.
    view = Utils.findRequiredView(source, R.id.login_weixin_ll, "method 'onClick'");
    loginWeixinLlView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread posts
    // again. A quick double tap on, say, WeChat then QQ starts only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six listeners replace any set earlier on the same views, including the constructor's,
    // because a view keeps a single OnClickListener.
    view = Utils.findRequiredView(source, R.id.login_close, "method 'onClick'");
    loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_ll, "method 'onClick'");
    loginQqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The guest row is bound even when LoginDialog has hidden it; while it is GONE it receives no
    // taps.
    view = Utils.findRequiredView(source, R.id.login_yk_ll, "method 'onClick'");
    loginYkLlView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind: target is nulled next, so repeated calls throw instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops later taps from calling onClick on a dialog whose binding was
    // cleared. Nulling the fields drops this object's references to the views.
    loginWeixinLlView.setOnClickListener(null);
    loginWeixinLlView = null;
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;
    loginQqLlView.setOnClickListener(null);
    loginQqLlView = null;
    loginYkLlView.setOnClickListener(null);
    loginYkLlView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
