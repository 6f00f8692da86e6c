/*
 * Connects a PublishActivity to its layout. The constructor finds each view by id, stores it in
 * the activity's fields and routes taps on the publish label and the back icon to onClick, and
 * unbind undoes all of it. The one-argument constructor searches the window's decor view. unbind
 * can run only once, because a second call finds target null and throws.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View tvPublishView;

  private View ivBackView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, if the id is missing from the
    // layout, so binding fails at once instead of leaving a null field.
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.tvPublish = null;
    target.edtContent = null;

    // Removing the listeners drops their references to the activity, along with the field
    // references cleared above.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
