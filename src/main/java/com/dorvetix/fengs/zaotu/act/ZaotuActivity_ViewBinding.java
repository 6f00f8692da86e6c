/*
 * Binds ZaotuActivity's views to its fields and its single click handler. The constructor looks up
 * three containers by id (top menu, workspace and title bar) and stores them in the activity. It
 * then finds eight clickable views. The full-screen, ok and cancel buttons are also stored as
 * ImageView fields. The cutout, bubble, bg, text and tiezhi entries are held only here. Each of
 * the eight gets a debouncing listener that forwards the clicked view to onViewClicked, so that
 * handler must tell them apart by id. The clicked views are kept in this object so unbind can
 * remove their listeners later. unbind nulls the six activity fields and all eight listeners, and
 * a second call throws IllegalStateException.
 */
package com.dorvetix.fengs.zaotu.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class ZaotuActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private ZaotuActivity target;

  /**
   * Each of these holds one clicked view, so its listener can be removed in unbind.
   */
  private View view1478;
  private View view0200;
  private View view0155;
  private View view03bf;
  private View view02cb;
  private View view04cf;
  private View view056b;
  private View view056c;

  public ZaotuActivity_ViewBinding(ZaotuActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ZaotuActivity_ViewBinding(final ZaotuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_top_menu, "field 'rlTopbar'", RelativeLayout.class);
    target.llWorkspace = Utils.findRequiredViewAsType(source, R.id.ll_workspace, "field 'llWorkspace'", LinearLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_screen_full, "field 'ivScreenfull' and method 'onViewClicked'");
    // The view found above is both stored in the field and given a listener, so castView checks
    // its type first.
    target.ivScreenfull = Utils.castView(view, R.id.iv_screen_full, "field 'ivScreenfull'", ImageView.class);
    view1478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'ivBtnok' and method 'onViewClicked'");
    target.ivBtnok = Utils.castView(view, R.id.btn_ok, "field 'ivBtnok'", ImageView.class);
    view0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'ivBtncancel' and method 'onViewClicked'");
    target.ivBtncancel = Utils.castView(view, R.id.btn_cancel, "field 'ivBtncancel'", ImageView.class);
    view0155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These menu entries only get a listener and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_cutout, "method 'onViewClicked'");
    view03bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bubble, "method 'onViewClicked'");
    view02cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
    view04cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text, "method 'onViewClicked'");
    view056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tiezhi, "method 'onViewClicked'");
    view056c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ZaotuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call fail fast.
    this.target = null;

    // Activity fields are nulled first, then every stored view loses its listener and reference.
    target.rlTopbar = null;
    target.llWorkspace = null;
    target.titleRl = null;
    target.ivScreenfull = null;
    target.ivBtnok = null;
    target.ivBtncancel = null;

    view1478.setOnClickListener(null);
    view1478 = null;
    view0200.setOnClickListener(null);
    view0200 = null;
    view0155.setOnClickListener(null);
    view0155 = null;
    view03bf.setOnClickListener(null);
    view03bf = null;
    view02cb.setOnClickListener(null);
    view02cb = null;
    view04cf.setOnClickListener(null);
    view04cf = null;
    view056b.setOnClickListener(null);
    view056b = null;
    view056c.setOnClickListener(null);
    view056c = null;
  }
}
