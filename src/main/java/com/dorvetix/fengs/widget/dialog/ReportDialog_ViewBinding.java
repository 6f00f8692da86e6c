/*
 * Binds ReportDialog's three reason views and its cancel view. It looks each view up in a source
 * view, installs a debounced click listener that forwards to the dialog's onClick, and keeps the
 * views for unbind. The single-argument constructor searches the dialog's decor view, so the
 * dialog's content must already be set. unbind removes every listener and may run only once.
 */
package com.dorvetix.fengs.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  private View what1View;

  private View what2View;

  private View what3View;

  private View cancelView;

  public ReportDialog_ViewBinding(ReportDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The new listener replaces the
    // one the dialog constructor attached to the same view.
    view = Utils.findRequiredView(source, R.id.tv_what1, "method 'onClick'");
    what1View = view;
    // A debounced listener lets a quick double tap through once, so OnReport is not sent twice for
    // one rapid gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_what2, "method 'onClick'");
    what2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_what3, "method 'onClick'");
    what3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings are already cleared, so a second unbind throws instead of
    // hitting nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners leaves these views unclickable until something sets new listeners.
    what1View.setOnClickListener(null);
    what1View = null;
    what2View.setOnClickListener(null);
    what2View = null;
    what3View.setOnClickListener(null);
    what3View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
