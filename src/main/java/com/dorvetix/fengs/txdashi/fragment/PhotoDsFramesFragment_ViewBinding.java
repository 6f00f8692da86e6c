/*
 * Connects PhotoDsFramesFragment's tab layout and pager fields to views found by id in the
 * inflated layout. Binding fails with an exception if either view is missing or of another type,
 * and unbind nulls both fields again.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class PhotoDsFramesFragment_ViewBinding implements Unbinder {
  private PhotoDsFramesFragment target;

  public PhotoDsFramesFragment_ViewBinding(PhotoDsFramesFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.s_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.c_viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoDsFramesFragment target = this.target;
    // Unbind may run only once, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
  }
}
