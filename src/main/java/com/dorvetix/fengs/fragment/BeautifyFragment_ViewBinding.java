/*
 * Connects BeautifyFragment's title bar, banner and four tile fields to their views, and routes
 * clicks on the four tiles to onViewClicked. Each clickable view is also kept in its own field so
 * that unbind can remove its listener. Every lookup is a required one, so a missing or wrongly
 * typed view throws during construction.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.youth.banner.Banner;

public class BeautifyFragment_ViewBinding implements Unbinder {
  private BeautifyFragment target;

  /**
   * Kept only so unbind can clear the click listeners; the target's fields are set to null
   * separately.
   */
  private View rlTzView;
  private View rlWzView;
  private View rlXkView;
  private View rlMskView;

  public BeautifyFragment_ViewBinding(final BeautifyFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.bannerLove = Utils.findRequiredViewAsType(source, R.id.banner_love, "field 'bannerLove'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rl_xk, "field 'rlXk' and method 'onViewClicked'");
    target.rlXk = Utils.castView(view, R.id.rl_xk, "field 'rlXk'", RelativeLayout.class);
    rlXkView = view;
    // Butter Knife's debouncing listener drops repeated clicks that come in before the first one
    // has been handled, then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tz, "field 'rlTz' and method 'onViewClicked'");
    target.rlTz = Utils.castView(view, R.id.rl_tz, "field 'rlTz'", RelativeLayout.class);
    rlTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wz, "field 'rlWz' and method 'onViewClicked'");
    target.rlWz = Utils.castView(view, R.id.rl_wz, "field 'rlWz'", RelativeLayout.class);
    rlWzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msk, "field 'rlMsk' and method 'onViewClicked'");
    target.rlMsk = Utils.castView(view, R.id.rl_msk, "field 'rlMsk'", RelativeLayout.class);
    rlMskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeautifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw rather than run twice.
    this.target = null;

    target.mTitleRl = null;
    target.bannerLove = null;
    target.rlXk = null;
    target.rlTz = null;
    target.rlWz = null;
    target.rlMsk = null;

    // Removing each listener drops the anonymous listener's link to the fragment, so the views no
    // longer reference it after unbind.
    rlTzView.setOnClickListener(null);
    rlTzView = null;
    rlWzView.setOnClickListener(null);
    rlWzView = null;
    rlXkView.setOnClickListener(null);
    rlXkView = null;
    rlMskView.setOnClickListener(null);
    rlMskView = null;
  }
}
