/*
 * Wires a MainZaotuActivity to its layout. The constructor fills mTitleRl and zBanner from views
 * found by id. It gives the tiles rl_sc, rl_zao and rl_my debounced click listeners that all
 * forward to onViewClicked. unbind clears those fields, detaches the listeners and refuses a
 * second call.
 */
package com.dorvetix.fengs.zaotu.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.zhuang.zbannerlibrary.ZBanner;

public class MainZaotuActivity_ViewBinding implements Unbinder {
  private MainZaotuActivity target;

  private View rlScView;
  private View rlZaoView;
  private View rlMyView;

  @UiThread
  public MainZaotuActivity_ViewBinding(MainZaotuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainZaotuActivity_ViewBinding(final MainZaotuActivity target, View source) {
    this.target = target;

    View view;
    // mTitleRl is declared as a plain View, so the untyped findRequiredView is enough and no type
    // check is made.
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.zBanner = Utils.findRequiredViewAsType(source, R.id.zBanner, "field 'zBanner'", ZBanner.class);
    view = Utils.findRequiredView(source, R.id.rl_sc, "method 'onViewClicked'");
    rlScView = view;
    // Each tile's click passes the tapped view to onViewClicked, which chooses the screen to open
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zao, "method 'onViewClicked'");
    rlZaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my, "method 'onViewClicked'");
    rlMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainZaotuActivity target = this.target;
    // This guard makes unbind single-use: later calls throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.zBanner = null;

    rlScView.setOnClickListener(null);
    rlScView = null;
    rlZaoView.setOnClickListener(null);
    rlZaoView = null;
    rlMyView.setOnClickListener(null);
    rlMyView = null;
  }
}
