/*
 * Wires UAuthActivity to its layout by id. It stores the title bar and the checkbox in the
 * activity's fields, and gives six views a click listener that forwards to the activity's
 * onViewClicked(View), which tells them apart by the view passed in. The constructor does every
 * lookup at once, and unbind() undoes them. Each clickable view is also kept in a field here so
 * its listener can be removed later. A binding may be unbound at most once.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class UAuthActivity_ViewBinding implements Unbinder {
  private UAuthActivity target;

  private View loginYkLlView;

  private View tvAgreeView;

  private View tvPrivacyView;

  private View loginQqLlView;

  private View loginWeixinLlView;

  private View ivBackView;

  public UAuthActivity_ViewBinding(UAuthActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UAuthActivity_ViewBinding(final UAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    // findRequiredViewAsType also checks the type and fails if the view with id cb_ok is not a
    // CheckBox; the string only names the field in that error.
    target.cbOK = Utils.findRequiredViewAsType(source, R.id.cb_ok, "field 'cbOK'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_yk_ll, "method 'onViewClicked'");
    loginYkLlView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_ll, "method 'onViewClicked'");
    loginQqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin_ll, "method 'onViewClicked'");
    loginWeixinLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UAuthActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind() throws here
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.cbOK = null;

    // Listeners capture the activity, so they are removed before the references are dropped;
    // otherwise the views would keep the activity reachable.
    loginYkLlView.setOnClickListener(null);
    loginYkLlView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    loginQqLlView.setOnClickListener(null);
    loginQqLlView = null;
    loginWeixinLlView.setOnClickListener(null);
    loginWeixinLlView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
