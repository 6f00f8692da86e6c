/*
 * Connects Skin2Activity's annotated fields to views in its layout and routes clicks on the back
 * button to onViewClicked. The constructor looks up each view by id and fails at once when a
 * required view is missing or has the wrong type. unbind undoes this so the activity no longer
 * holds views.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;

public class Skin2Activity_ViewBinding implements Unbinder {
  private Skin2Activity target;

  private View ivBackView;

  public Skin2Activity_ViewBinding(Skin2Activity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public Skin2Activity_ViewBinding(final Skin2Activity target, View source) {
    this.target = target;

    View view;
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.a_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Skin2Activity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.mIvBack = null;
    target.tvTitle = null;
    target.mTablayout = null;
    target.mViewpager = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
