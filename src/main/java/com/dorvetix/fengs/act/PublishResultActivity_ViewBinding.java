/*
 * Finds the result screen's button and tick view by id, stores them in the activity and routes
 * button taps to onViewClicked. unbind clears both fields and the listener, and throws if it is
 * called a second time.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chengang.library.TickView;
import com.dorvetix.fengs.R;

public class PublishResultActivity_ViewBinding implements Unbinder {
  private PublishResultActivity target;

  private View resultBackBtnView;

  @UiThread
  public PublishResultActivity_ViewBinding(PublishResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishResultActivity_ViewBinding(final PublishResultActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills mBtn and carries the listener; castView throws if that view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.result_back_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.result_back_btn, "field 'mBtn'", Button.class);
    resultBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the tapped view p0 is dropped.
        target.onViewClicked();
      }
    });
    target.mTickview = Utils.findRequiredViewAsType(source, R.id.tickview, "field 'mTickview'", TickView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;
    target.mTickview = null;

    // resultBackBtnView is kept only so this listener can be removed.
    resultBackBtnView.setOnClickListener(null);
    resultBackBtnView = null;
  }
}
