/*
 * Binds the five views of Avatar4Fragment by id: the title bar, back button, title text, tab
 * layout and pager. It sets all five fields back to null on unbind.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class Avatar4Fragment_ViewBinding implements Unbinder {
  private Avatar4Fragment target;

  @UiThread
  public Avatar4Fragment_ViewBinding(Avatar4Fragment target, View source) {
    this.target = target;

    // mTitleRl is a plain View, so the untyped lookup is used. It still throws when the id is
    // missing from the layout.
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.a_viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Avatar4Fragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.mIvBack = null;
    target.tvTitle = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
