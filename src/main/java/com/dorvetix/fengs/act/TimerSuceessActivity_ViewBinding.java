/*
 * Connects TimerSuceessActivity to its layout. The constructor looks up each bound view by ID and
 * stores it in the activity's fields, then gives the back, back-2 and haoping views click
 * listeners that forward to onViewClicked. unbind reverses this only once, clearing the fields and
 * detaching the listeners.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class TimerSuceessActivity_ViewBinding implements Unbinder {
  private TimerSuceessActivity target;

  /**
   * Clickable views are held here so that unbind can detach their listeners.
   */
  private View view2131296736;

  private View view2131297475;

  private View view2131297524;

  public TimerSuceessActivity_ViewBinding(TimerSuceessActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimerSuceessActivity_ViewBinding(final TimerSuceessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its ID is missing from the layout, and the message names the field or
    // method.
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlPreview = Utils.findRequiredViewAsType(source, R.id.rl_preview, "field 'rlPreview'", RelativeLayout.class);
    target.tvTitleP = Utils.findRequiredViewAsType(source, R.id.tv_title_preview, "field 'tvTitleP'", TextView.class);
    target.tvTimeP = Utils.findRequiredViewAsType(source, R.id.tv_time_preview, "field 'tvTimeP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296736 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_2, "method 'onViewClicked'");
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_haoping, "method 'onViewClicked'");
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerSuceessActivity target = this.target;
    // A second unbind fails fast rather than acting on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.tvTitle = null;
    target.rlPreview = null;
    target.tvTitleP = null;
    target.tvTimeP = null;

    // Detaching the listeners keeps the views from holding the activity after unbind.
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
  }
}
