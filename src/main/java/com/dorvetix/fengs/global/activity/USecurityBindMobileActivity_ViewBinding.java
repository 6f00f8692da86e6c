/*
 * Connects USecurityBindMobileActivity's fields to views of its layout and routes the send-code,
 * bind and back clicks to onViewClicked. unbind later clears those fields and listeners. The
 * clickable views are also kept here, because unbind needs them after the activity's fields are
 * nulled.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

/**
 * Binds the mobile and code inputs, the send-code and bind buttons and the back icon of
 * USecurityBindMobileActivity. The three clicks go to onViewClicked(View).
 */
public class USecurityBindMobileActivity_ViewBinding implements Unbinder {
  private USecurityBindMobileActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View viewSendVcode;

  private View viewBind;

  private View viewBack;

  public USecurityBindMobileActivity_ViewBinding(USecurityBindMobileActivity target) {
    // Lookup starts from the decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  public USecurityBindMobileActivity_ViewBinding(final USecurityBindMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout.
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // One lookup feeds both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sendvcode, "field 'tvSendVcode' and method 'onViewClicked'");
    target.tvSendVcode = Utils.castView(view, R.id.tv_sendvcode, "field 'tvSendVcode'", TextView.class);
    viewSendVcode = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been processed, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has a click method but no field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    USecurityBindMobileActivity target = this.target;
    // A second unbind throws instead of running again, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.etVcode = null;
    target.etMobile = null;
    target.tvSendVcode = null;
    target.tvBind = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    viewSendVcode.setOnClickListener(null);
    viewSendVcode = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
