/*
 * Connects Avatar3Fragment's title bar, back icon, title text, tab strip and pager fields to an
 * inflated layout and clears them again. The constructor assigns each field by id and fails if a
 * required view is missing or has the wrong type. unbind sets the same fields to null and can
 * succeed only once.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;

public class Avatar3Fragment_ViewBinding implements Unbinder {
  private Avatar3Fragment target;

  public Avatar3Fragment_ViewBinding(Avatar3Fragment target, View source) {
    // The target is kept so that unbind can reach the same fields later.
    this.target = target;

    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.a_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Avatar3Fragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.mIvBack = null;
    target.tvTitle = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
