/*
 * Connects a MyWorksActivity to its layout: the constructor looks up the title bar, three app rows
 * with their icons, and the back button, and stores them in the activity's fields. Clicks on the
 * three rows and on the back button are all routed to the activity's onViewClicked. The clickable
 * views are also kept here so unbind can detach their listeners. unbind must come after
 * construction and may run only once, since a second call throws.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class MyWorksActivity_ViewBinding implements Unbinder {
  private MyWorksActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; the back button is held
   * here although the activity has no field for it.
   */
  private View rlApp1View;
  private View rlApp2View;
  private View rlApp3View;
  private View ivBackView;

  public MyWorksActivity_ViewBinding(MyWorksActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyWorksActivity_ViewBinding(final MyWorksActivity target, View source) {
    this.target = target;

    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    View view;
    // A required lookup fails with an error quoting this description if rl_app1 is absent, rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.rl_app1, "field 'rl_app1' and method 'onViewClicked'");
    target.rl_app1 = Utils.castView(view, R.id.rl_app1, "field 'rl_app1'", RelativeLayout.class);
    rlApp1View = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_app1 = Utils.findRequiredViewAsType(source, R.id.iv_app1, "field 'iv_app1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_app2, "field 'rl_app2' and method 'onViewClicked'");
    target.rl_app2 = Utils.castView(view, R.id.rl_app2, "field 'rl_app2'", RelativeLayout.class);
    rlApp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_app2 = Utils.findRequiredViewAsType(source, R.id.iv_app2, "field 'iv_app2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_app3, "field 'rl_app3' and method 'onViewClicked'");
    target.rl_app3 = Utils.castView(view, R.id.rl_app3, "field 'rl_app3'", RelativeLayout.class);
    rlApp3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_app3 = Utils.findRequiredViewAsType(source, R.id.iv_app3, "field 'iv_app3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mTitleRl = null;
    target.rl_app1 = null;
    target.iv_app1 = null;
    target.rl_app2 = null;
    target.iv_app2 = null;
    target.rl_app3 = null;
    target.iv_app3 = null;

    rlApp1View.setOnClickListener(null);
    rlApp1View = null;
    rlApp2View.setOnClickListener(null);
    rlApp2View = null;
    rlApp3View.setOnClickListener(null);
    rlApp3View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
