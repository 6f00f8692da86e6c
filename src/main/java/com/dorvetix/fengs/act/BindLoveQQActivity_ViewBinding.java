/*
 * Binds BindLoveQQActivity's seven view fields by id and attaches debouncing click listeners to
 * ll_bind and iv_back. Both listeners forward the clicked view to onClick, whose switch on the
 * view id picks the action. unbind clears the fields and detaches both listeners.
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

public class BindLoveQQActivity_ViewBinding implements Unbinder {
  private BindLoveQQActivity target;

  private View view7f090278;

  private View view7f0901e0;

  public BindLoveQQActivity_ViewBinding(BindLoveQQActivity target) {
    // Searches the window's decor view, so the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BindLoveQQActivity_ViewBinding(final BindLoveQQActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.edtBindQq = Utils.findRequiredViewAsType(source, R.id.edt_bind_qq, "field 'edtBindQq'", EditText.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    // ll_bind is both a field and a click source, so it is looked up once, cast and stored, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_bind, "field 'llBind' and method 'onClick'");
    target.llBind = Utils.castView(view, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick tell ll_bind and iv_back apart by id.
        target.onClick(p0);
      }
    });
    // iv_back has no field in the activity; it is looked up only so the listener can be attached
    // and removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindLoveQQActivity target = this.target;
    // The guard stops a second unbind, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTitleRl = null;
    target.tvQq = null;
    target.llQq = null;
    target.edtBindQq = null;
    target.tvBind = null;
    target.llBind = null;

    // Removes both listeners so the views no longer call into the activity.
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
  }
}
