/*
 * Binds AvatarDetActivity's four view fields by id and sends back-button taps to onViewClicked
 * through a debouncing listener. unbind reverses this: it clears the fields and detaches the
 * listener.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class AvatarDetActivity_ViewBinding implements Unbinder {
  private AvatarDetActivity target;

  private View view7f0901e0;

  /**
   * Uses the window's decor view as the search root, so it only works after setContentView has
   * inflated the layout.
   */
  public AvatarDetActivity_ViewBinding(AvatarDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvatarDetActivity_ViewBinding(final AvatarDetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description text in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can remove its click listener later.
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.a_det_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
  }

  @Override
  public void unbind() {
    AvatarDetActivity target = this.target;
    // The second call to unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerview = null;
    target.mTitleRl = null;

    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
  }
}
