/*
 * Connects an InvitedActivity to its layout by filling its view fields from a source view and
 * sending clicks on tv_invited and iv_back to its onClick; unbind clears the fields and both
 * listeners. The required-view lookups throw when any id is missing from the source, so the layout
 * must hold all of them.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class InvitedActivity_ViewBinding implements Unbinder {
  private InvitedActivity target;

  /**
   * Holds the tv_invited view, which is both a field and a click target, so unbind can detach its
   * listener; view2131296736 holds iv_back.
   */
  private View view2131297531;

  private View view2131296736;

  public InvitedActivity_ViewBinding(InvitedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitedActivity_ViewBinding(final InvitedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.llInvited = Utils.findRequiredViewAsType(source, R.id.ll_invited, "field 'llInvited'", LinearLayout.class);
    target.edtInvited = Utils.findRequiredViewAsType(source, R.id.edt_invited, "field 'edtInvited'", EditText.class);
    // The view is looked up once. castView then checks it is a TextView before storing it in
    // tvInvited, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_invited, "field 'tvInvited' and method 'onClick'");
    target.tvInvited = Utils.castView(view, R.id.tv_invited, "field 'tvInvited'", TextView.class);
    view2131297531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitedActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvQq = null;
    target.llInvited = null;
    target.edtInvited = null;
    target.tvInvited = null;
    target.mTitleRl = null;

    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
