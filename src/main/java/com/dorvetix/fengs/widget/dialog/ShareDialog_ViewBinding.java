/*
 * Binds ShareDialog's WeChat, QQ and cancel views. It finds each view in a source view, attaches a
 * debounced listener that calls the dialog's onClick, and keeps the view for unbind. The
 * one-argument constructor uses the dialog's decor view, which holds the content only after
 * setContentView. unbind may be called once.
 */
package com.dorvetix.fengs.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View shareWxView;

  private View shareQqView;

  private View shareCancelView;

  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_share_wx is not in source. It replaces the plain listener the dialog set on the
    // same view.
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClick'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_cancel, "method 'onClick'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the still-bound flag, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // With the listeners removed, the three views ignore taps from then on.
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
  }
}
