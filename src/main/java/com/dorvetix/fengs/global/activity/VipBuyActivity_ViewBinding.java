/*
 * Connects VipBuyActivity's annotated view fields to views found under a root view and routes taps
 * on tv_pay and iv_close to the activity's onViewClicked. The one-argument constructor uses the
 * window's decor view as that root, so it can only find the views after setContentView. unbind
 * clears the fields and both click listeners and may run only once.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class VipBuyActivity_ViewBinding implements Unbinder {
  private VipBuyActivity target;

  private View tvPayView;

  private View ivCloseView;

  public VipBuyActivity_ViewBinding(VipBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipBuyActivity_ViewBinding(final VipBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the quoted text in the message.
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.llViptop = Utils.findRequiredViewAsType(source, R.id.ll_viptop, "field 'llViptop'", LinearLayout.class);
    target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.weather_recyclerview, "field 'cRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // The debouncing listener drops a tap that comes while the previous one is still being
    // handled, so quick double taps do not open two pay dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipBuyActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.llViptop = null;
    target.cRecyclerView = null;
    target.tvPay = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
