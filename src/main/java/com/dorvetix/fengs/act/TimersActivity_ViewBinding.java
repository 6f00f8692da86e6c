/*
 * Connects TimersActivity to its layout. The constructor looks up each bound view by ID and stores
 * it in the activity's fields. The back, edit and edit-2 views get click listeners that forward to
 * onViewClicked, and tv_edit_2 serves both as a field and as a click target. unbind reverses all
 * of this only once, clearing every field and detaching each listener.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class TimersActivity_ViewBinding implements Unbinder {
  private TimersActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2131296736;

  private View view2131297510;

  private View view2131297511;

  public TimersActivity_ViewBinding(TimersActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimersActivity_ViewBinding(final TimersActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its ID is missing from the layout, and the message names the field or
    // method.
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.viewtitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewtitle'");
    target.tvkf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'tvkf'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlType1 = Utils.findRequiredViewAsType(source, R.id.rl_type_1, "field 'rlType1'", RelativeLayout.class);
    target.rlType2 = Utils.findRequiredViewAsType(source, R.id.rl_type_2, "field 'rlType2'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    // tv_edit_2 is found once, cast to TextView for tvEdit2, and then given its click listener, so
    // a single lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_edit_2, "field 'tvEdit2' and method 'onViewClicked'");
    target.tvEdit2 = Utils.castView(view, R.id.tv_edit_2, "field 'tvEdit2'", TextView.class);
    view2131297511 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.tvTitleContent2 = Utils.findRequiredViewAsType(source, R.id.tv_title_content_2, "field 'tvTitleContent2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimersActivity target = this.target;
    // A second unbind fails fast rather than acting on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.viewtitle = null;
    target.tvkf = null;
    target.tvTitle = null;
    target.rlType1 = null;
    target.rlType2 = null;
    target.tvTime = null;
    target.tvTime2 = null;
    target.tvEdit2 = null;
    target.tvTitleContent = null;
    target.tvTitleContent2 = null;

    // Detaching each listener keeps the views from holding the activity after unbind.
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
  }
}
