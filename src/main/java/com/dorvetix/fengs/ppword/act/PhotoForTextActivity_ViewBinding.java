/*
 * Connects PhotoForTextActivity's view fields to views looked up by id in a source view, and
 * routes clicks on back, ok, preview and keyboard to onViewClicked. unbind clears the fields and
 * detaches those listeners.
 */
package com.dorvetix.fengs.ppword.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;
import com.lltvcn.freefont.core.view.STextView;

public class PhotoForTextActivity_ViewBinding implements Unbinder {
  private PhotoForTextActivity target;

  private View ivBackView;
  private View ivOkView;
  private View tvTextView;
  private View ivKeyboardView;


  /**
   * The single-argument form looks views up under the activity window's decor view.
   */
  public PhotoForTextActivity_ViewBinding(PhotoForTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoForTextActivity_ViewBinding(final PhotoForTextActivity target, View source) {
    this.target = target;

    View view;
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    // Each clickable view is found, cast into its field and kept here, so unbind can detach its
    // listener later; the debouncing listener forwards the click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onViewClicked'");
    target.ivOk = Utils.castView(view, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    ivOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onViewClicked'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", STextView.class);
    tvTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyboard' and method 'onViewClicked'");
    target.ivKeyboard = Utils.castView(view, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    ivKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frame_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.frame_viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoForTextActivity target = this.target;
    // target is nulled first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.ivBack = null;
    target.ivOk = null;
    target.tvText = null;
    target.ivKeyboard = null;
    target.mTablayout = null;
    target.mViewpager = null;

    // Clearing the listeners drops the views' references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivOkView.setOnClickListener(null);
    ivOkView = null;
    tvTextView.setOnClickListener(null);
    tvTextView = null;
    ivKeyboardView.setOnClickListener(null);
    ivKeyboardView = null;
  }
}
