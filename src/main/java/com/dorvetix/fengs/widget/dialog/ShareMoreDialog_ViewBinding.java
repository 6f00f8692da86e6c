/*
 * Binds three ShareMoreDialog views, tv_share_wx, tv_share_qq and tv_share_cancel, by id. It finds
 * each in a source view and attaches a debounced listener that forwards taps to the dialog's
 * onClick. unbind detaches them once. The one-argument constructor searches the dialog's decor
 * view, so the content must already be set.
 */
package com.dorvetix.fengs.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class ShareMoreDialog_ViewBinding implements Unbinder {
  private ShareMoreDialog target;

  private View shareWxView;

  private View shareQqView;

  private View shareCancelView;

  public ShareMoreDialog_ViewBinding(ShareMoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareMoreDialog_ViewBinding(final ShareMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception when the id cannot be found anywhere in source.
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClick'");
    shareWxView = view;
    // The new listener replaces whatever listener the dialog constructor attached to this view.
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
    // Throws on a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // From here on the three views have no click listener.
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
  }
}
