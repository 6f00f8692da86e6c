/*
 * Connects TimerEditActivity to its layout. The constructor finds each required view under the
 * source view, casts it where a type is needed and stores it in the activity's fields. It also
 * routes clicks on the save text, the time text and the back button to onViewClicked through
 * debouncing listeners. unbind reverses this by clearing the fields and the listeners, and it may
 * run only once.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class TimerEditActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null after unbinding.
   */
  private TimerEditActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the back button has no
   * field in the activity.
   */
  private View tvKfView;

  private View tvTimeView;

  private View ivBackView;

  public TimerEditActivity_ViewBinding(TimerEditActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TimerEditActivity_ViewBinding(final TimerEditActivity target, View source) {
    this.target = target;

    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.viewtitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewtitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tvkf' and method 'onViewClicked'");
    target.tvkf = Utils.castView(view, R.id.tv_kf, "field 'tvkf'", TextView.class);
    tvKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgSize = Utils.findRequiredViewAsType(source, R.id.rg_size, "field 'rgSize'", RadioGroup.class);
    target.rgColor = Utils.findRequiredViewAsType(source, R.id.rg_color, "field 'rgColor'", RadioGroup.class);
    target.rlPreview = Utils.findRequiredViewAsType(source, R.id.rl_preview, "field 'rlPreview'", RelativeLayout.class);
    target.tvTitleP = Utils.findRequiredViewAsType(source, R.id.tv_title_preview, "field 'tvTitleP'", TextView.class);
    target.tvTimeP = Utils.findRequiredViewAsType(source, R.id.tv_time_preview, "field 'tvTimeP'", TextView.class);
    // The back button is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerEditActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.viewtitle = null;
    target.tvTitle = null;
    target.tvkf = null;
    target.etTitle = null;
    target.tvTime = null;
    target.rgSize = null;
    target.rgColor = null;
    target.rlPreview = null;
    target.tvTitleP = null;
    target.tvTimeP = null;

    // Removing the listeners drops their references back to the activity.
    tvKfView.setOnClickListener(null);
    tvKfView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
