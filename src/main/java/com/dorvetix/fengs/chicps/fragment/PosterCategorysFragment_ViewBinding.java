/*
 * Binds PosterCategorysFragment's tab layout, view pager, cancel icon and ratio text fields to the
 * views with matching ids in source. Each lookup is required, so a missing view or one of another
 * type fails at bind time. unbind nulls the four fields and the stored target.
 */
package com.dorvetix.fengs.chicps.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class PosterCategorysFragment_ViewBinding implements Unbinder {
  private PosterCategorysFragment target;

  public PosterCategorysFragment_ViewBinding(PosterCategorysFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.s_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.c_viewpager, "field 'mViewpager'", CustomViewPager.class);
    target.ivEffectCancel = Utils.findRequiredViewAsType(source, R.id.iv_effect_cancel, "field 'ivEffectCancel'", ImageView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
  }

  @Override
  public void unbind() {
    PosterCategorysFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of returning
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
    target.ivEffectCancel = null;
    target.tvRatio = null;
  }
}
