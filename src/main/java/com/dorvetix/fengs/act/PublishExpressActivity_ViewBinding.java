/*
 * Binds a PublishExpressActivity's fields to views found by id in its layout and sends taps on the
 * publish button and the back icon to onViewClicked. The one-argument constructor looks in the
 * window's decor view. unbind nulls every bound field and removes both listeners. It can run only
 * once, because a second call finds target cleared and throws IllegalStateException.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.Autofit.DynamicInputView;

public class PublishExpressActivity_ViewBinding implements Unbinder {
  private PublishExpressActivity target;

  private View publishBtnView;

  private View ivBackView;

  @UiThread
  public PublishExpressActivity_ViewBinding(PublishExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishExpressActivity_ViewBinding(final PublishExpressActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    // One lookup serves both the tvPublish field and the click listener; castView throws if the
    // view at publish_btn is not a TextView.
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.publish_btn, "field 'tvPublish'", TextView.class);
    publishBtnView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field type is DynamicInputView, so the view at publish_et must be that widget or binding
    // throws.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.publish_et, "field 'edtContent'", DynamicInputView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
  @CallSuper
  public void unbind() {
    PublishExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.tvPublish = null;
    target.edtContent = null;
    target.tvTitle = null;

    // The listener views are kept in fields so their listeners can be detached here, after the
    // target has been released.
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
