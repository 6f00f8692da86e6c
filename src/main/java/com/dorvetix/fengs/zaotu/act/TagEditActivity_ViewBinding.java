/*
 * Binds TagEditActivity's views to its fields and its click handler. The constructor looks up
 * title_rl and tv_tag by id and stores them in the activity. It then routes clicks on tv_tag,
 * iv_back and iv_ok to onViewClicked through debouncing listeners. The three clicked views are
 * kept here so that unbind can detach their listeners. unbind clears the fields and listeners and
 * may run only once.
 */
package com.dorvetix.fengs.zaotu.act;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class TagEditActivity_ViewBinding implements Unbinder {
  private TagEditActivity target;

  private View view1382;
  private View view05b2;
  private View view05b0;

  public TagEditActivity_ViewBinding(TagEditActivity target) {
    // Binds against the window's decor view, so it only finds views after setContentView has run,
    // as the activity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TagEditActivity_ViewBinding(final TagEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error to name the field and method.
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onViewClicked'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    view1382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view05b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onViewClicked'");
    view05b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TagEditActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.tvTag = null;

    view1382.setOnClickListener(null);
    view1382 = null;
    view05b2.setOnClickListener(null);
    view05b2 = null;
    view05b0.setOnClickListener(null);
    view05b0 = null;
  }
}
