/*
 * Binds QshuoshuoFragment's header, tab strip, pager and copy icon from its inflated layout, and
 * routes taps on the copy icon to onViewClicked. unbind nulls the same fields and detaches the
 * click listener, after which a second unbind throws.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class QshuoshuoFragment_ViewBinding implements Unbinder {
  private QshuoshuoFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View ivCopytodayView;

  @UiThread
  public QshuoshuoFragment_ViewBinding(final QshuoshuoFragment target, View source) {
    this.target = target;

    target.sTablayout = Utils.findRequiredViewAsType(source, R.id.sign_tablayout, "field 'sTablayout'", SlidingTabLayout.class);
    target.sViewpager = Utils.findRequiredViewAsType(source, R.id.sign_viewpager, "field 'sViewpager'", CustomViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.tvDatestamp = Utils.findRequiredViewAsType(source, R.id.tv_datestamp, "field 'tvDatestamp'", TextView.class);
    target.tvTodaycontent = Utils.findRequiredViewAsType(source, R.id.tv_today_content, "field 'tvTodaycontent'", TextView.class);
    // Looked up first as a plain View so the same view can take both the field and the click
    // listener; castView then checks its type.
    View view = Utils.findRequiredView(source, R.id.iv_copy_today, "field 'ivCopytoday' and method 'onViewClicked'");
    target.ivCopytoday = Utils.castView(view, R.id.iv_copy_today, "field 'ivCopytoday'", ImageView.class);
    ivCopytodayView = view;
    // DebouncingOnClickListener passes taps to doClick and drops ones that arrive in a quick
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QshuoshuoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTablayout = null;
    target.sViewpager = null;
    target.mAppBar = null;
    target.tvDatestamp = null;
    target.tvTodaycontent = null;
    target.ivCopytoday = null;

    ivCopytodayView.setOnClickListener(null);
    ivCopytodayView = null;
  }
}
