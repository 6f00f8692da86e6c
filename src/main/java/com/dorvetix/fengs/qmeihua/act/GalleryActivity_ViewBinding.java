/*
 * Binds GalleryActivity's views by id from a root view and wires the back button to onViewClicked,
 * then undoes all of it in unbind. Each lookup throws if its id is absent, so the layout must
 * contain every bound view.
 */
package com.dorvetix.fengs.qmeihua.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  private View ivBackView;

  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // With no source given, the window's decor view is searched, so setContentView has to run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_top, "field 'ivSearch'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.a_viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.ivSearch = null;
    target.mIvBack = null;
    target.tvTitle = null;
    target.mTablayout = null;
    target.mViewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
