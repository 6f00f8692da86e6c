/*
 * Connects UFeedbackActivity's annotated fields to the views with matching ids and routes clicks
 * on the send and back views to onViewClicked. The one-argument constructor searches the window's
 * decor view. unbind clears the target's fields, detaches both listeners, and can run only once
 * per binding.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class UFeedbackActivity_ViewBinding implements Unbinder {
  private UFeedbackActivity target;

  private View tvFksendView;

  private View backView;

  public UFeedbackActivity_ViewBinding(UFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UFeedbackActivity_ViewBinding(UFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing under source. The quoted text names the
    // field or method in that error.
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.etFkContent = Utils.findRequiredViewAsType(source, R.id.et_fk_content, "field 'etFkContent'", EditText.class);
    target.etFkQQ = Utils.findRequiredViewAsType(source, R.id.et_fk_qq, "field 'etFkQQ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fk_send, "field 'tvFksend' and method 'onViewClicked'");
    target.tvFksend = Utils.castView(view, R.id.tv_fk_send, "field 'tvFksend'", TextView.class);
    // The raw view is kept so unbind can remove its click listener later.
    tvFksendView = view;
    // Both listeners call the same method, and onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UFeedbackActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.etFkContent = null;
    target.etFkQQ = null;
    target.tvFksend = null;

    tvFksendView.setOnClickListener(null);
    tvFksendView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
