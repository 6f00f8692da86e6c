/*
 * Connects BackgroundFragment's tab layout and view pager fields to their views in the inflated
 * layout, and clears them again on unbind. The constructor fails with an exception if either view
 * id is missing or has the wrong type.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class BackgroundFragment_ViewBinding implements Unbinder {
  private BackgroundFragment target;

  public BackgroundFragment_ViewBinding(BackgroundFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frame_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.frame_viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    BackgroundFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
  }
}
