/*
 * Connects VipBuyNotesActivity's annotated fields and click method to its views. The constructor
 * looks up each required view by id, stores it on the target, and sets debounced click listeners
 * on tv_pay and iv_close, both of which call onViewClicked. unbind undoes this once by clearing
 * the fields and listeners; a second call throws.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.zhuang.zbannerlibrary.ZBanner;

public class VipBuyNotesActivity_ViewBinding implements Unbinder {
  private VipBuyNotesActivity target;

  private View viewTvPay;

  private View viewIvClose;

  /**
   * Uses the window's decor view as the root in which the ids are searched.
   */
  public VipBuyNotesActivity_ViewBinding(VipBuyNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipBuyNotesActivity_ViewBinding(final VipBuyNotesActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.weather_recyclerview, "field 'cRecyclerView'", RecyclerView.class);
    // tv_pay is both a field and a click target, so it is looked up once, cast for the field, and
    // kept in viewTvPay so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zBanner = Utils.findRequiredViewAsType(source, R.id.zBanner, "field 'zBanner'", ZBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipBuyNotesActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.tvVipTitle = null;
    target.cRecyclerView = null;
    target.tvPay = null;
    target.zBanner = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
