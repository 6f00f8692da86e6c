/*
 * Butter Knife binding that finds the tab layout and view pager in the inflated view and assigns
 * them to the fragment's fields. The constructor throws if either id is missing or has the wrong
 * type.
 */
package com.dorvetix.fengs.chicps.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class FilterCategorysFragment_ViewBinding implements Unbinder {
  private FilterCategorysFragment target;

  public FilterCategorysFragment_ViewBinding(FilterCategorysFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.s_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.c_viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    FilterCategorysFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException.
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
  }
}
