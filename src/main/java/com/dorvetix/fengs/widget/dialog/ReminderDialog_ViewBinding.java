/*
 * Binds ReminderDialog's disagree, agree, agreement and privacy views. It finds each view in a
 * source view and replaces its click listener with a Butter Knife debounced one that forwards to
 * the dialog's onClick. The views are kept so that unbind can clear them. The one-argument
 * constructor uses the dialog window's decor view as the source, so the content view must already
 * be set. unbind works once, and a second call throws.
 */
package com.dorvetix.fengs.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class ReminderDialog_ViewBinding implements Unbinder {
  private ReminderDialog target;

  private View disagreeView;

  private View agreeView;

  private View agreementView;

  private View privacyView;

  public ReminderDialog_ViewBinding(ReminderDialog target) {
    // getDecorView creates the decor if needed, but the ids are found only when setContentView has
    // already run in the dialog constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ReminderDialog_ViewBinding(final ReminderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails here rather than on a click. Setting the listener replaces the plain one the
    // dialog's constructor installed.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onClick'");
    disagreeView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // After these calls the four views have no click listener at all, the dialog's own included,
    // so taps do nothing.
    disagreeView.setOnClickListener(null);
    disagreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
