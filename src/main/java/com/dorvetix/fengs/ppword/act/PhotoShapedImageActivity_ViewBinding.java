/*
 * Connects the activity's layout to its fields and click handler: it looks up four required views
 * by id, stores them on the activity, and routes clicks on iv_back and iv_save to onViewClicked
 * through debouncing listeners. unbind reverses this by nulling the fields and removing both
 * listeners.
 */
package com.dorvetix.fengs.ppword.act;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;

public class PhotoShapedImageActivity_ViewBinding implements Unbinder {
  private PhotoShapedImageActivity target;

  /**
   * Click targets are kept so unbind can detach their listeners.
   */
  private View backView;
  private View saveView;

  public PhotoShapedImageActivity_ViewBinding(PhotoShapedImageActivity target) {
    // Without an explicit root, views are searched from the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoShapedImageActivity_ViewBinding(final PhotoShapedImageActivity target, View source) {
    this.target = target;

    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.shapedImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'shapedImageView'", ShapedImageView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.a_viewpager, "field 'mViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one already handled, so a
    // fast double tap does not save or open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoShapedImageActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.shapedImageView = null;
    target.mTablayout = null;
    target.mViewpager = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
