/*
 * Binds PhotoFrameStoreActivity's annotated view fields and its back-button click handler to views
 * looked up under a root view, and undoes both in unbind.
 */
package com.dorvetix.fengs.txdashi.act;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class PhotoFrameStoreActivity_ViewBinding implements Unbinder {
  private PhotoFrameStoreActivity target;

  /**
   * The back button is kept so that unbind can remove its click listener.
   */
  private View view7f0901e0;

  public PhotoFrameStoreActivity_ViewBinding(PhotoFrameStoreActivity target) {
    // With only the activity given, the window's decor view is the root that every id is searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoFrameStoreActivity_ViewBinding(final PhotoFrameStoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all four views.
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frame_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.frame_viewpager, "field 'mViewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0901e0 = view;
    // The debouncing listener drops clicks that follow too quickly, then forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFrameStoreActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.tvTitle = null;
    target.mTablayout = null;
    target.mViewpager = null;

    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
  }
}
