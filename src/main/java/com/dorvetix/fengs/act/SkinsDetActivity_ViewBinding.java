/*
 * Connects SkinsDetActivity's annotated fields to views in its layout and sends clicks on the back
 * button to onViewClicked. The constructor looks up each view by id and fails at once when a
 * required view is missing or has the wrong type. unbind reverses all of it.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class SkinsDetActivity_ViewBinding implements Unbinder {
  private SkinsDetActivity target;

  private View ivBackView;

  public SkinsDetActivity_ViewBinding(SkinsDetActivity target) {
    // The window's decor view is the search root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SkinsDetActivity_ViewBinding(final SkinsDetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.a_det_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
  }

  @Override
  public void unbind() {
    SkinsDetActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerview = null;
    target.mTitleRl = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
