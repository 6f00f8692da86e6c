/*
 * Binds a PhotoForTagActivity to its views. The constructor assigns the title bar, tab strip and
 * CustomViewPager fields from views found by id. It routes debounced taps on the back button to
 * onViewClicked. unbind nulls those fields, removes the listener and throws if called twice.
 */
package com.dorvetix.fengs.zaotu.act;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class PhotoForTagActivity_ViewBinding implements Unbinder {
  private PhotoForTagActivity target;

  private View ivBackView;

  @UiThread
  public PhotoForTagActivity_ViewBinding(PhotoForTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoForTagActivity_ViewBinding(final PhotoForTagActivity target, View source) {
    this.target = target;

    View view;
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frame_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    // The lookup checks that the view is a CustomViewPager, matching the field's type in the
    // activity.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.frame_viewpager, "field 'mViewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept only so unbind can clear the back button's listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoForTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.titleRl = null;
    target.mTablayout = null;
    target.mViewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
