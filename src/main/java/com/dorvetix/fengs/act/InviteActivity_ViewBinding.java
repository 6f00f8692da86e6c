/*
 * Connects an InviteActivity to its layout. The constructor fills the activity's view fields from
 * a source view and routes clicks on iv_back and tv_invite to its onClick; unbind undoes all of
 * this. Utils.findRequiredView and findRequiredViewAsType throw when an id is absent from the
 * source, so the layout must contain every id listed here.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Keeps the tv_invite view so unbind can remove the listener set on it; view2131296736 does the
   * same for iv_back.
   */
  private View view2131297528;

  private View view2131296736;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.lvInvite = Utils.findRequiredViewAsType(source, R.id.lv_invite, "field 'lvInvite'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInviteIntegral = Utils.findRequiredViewAsType(source, R.id.tv_invite_integral, "field 'tvInviteIntegral'", TextView.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296736 = view;
    // DebouncingOnClickListener drops a click that comes right after one it already forwarded.
    // Otherwise doClick hands the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    view2131297528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteNum = null;
    target.lvInvite = null;
    target.tvTitle = null;
    target.tvInviteIntegral = null;
    target.mTitleRl = null;

    view2131297528.setOnClickListener(null);
    view2131297528 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
