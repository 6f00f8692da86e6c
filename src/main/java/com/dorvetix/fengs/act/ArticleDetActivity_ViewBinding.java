/*
 * ButterKnife binding for ArticleDetActivity: the constructor looks up the four view fields in the
 * given root and attaches a debouncing click listener on the back button that calls onViewClicked,
 * and unbind nulls those fields and detaches the listener.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class ArticleDetActivity_ViewBinding implements Unbinder {
  private ArticleDetActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0901e0;

  public ArticleDetActivity_ViewBinding(ArticleDetActivity target) {
    // Uses the window's decor view as the root, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetActivity_ViewBinding(final ArticleDetActivity target, View source) {
    this.target = target;

    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.aDetIv = Utils.findRequiredViewAsType(source, R.id.a_det_iv, "field 'aDetIv'", ImageView.class);
    target.aDetContent = Utils.findRequiredViewAsType(source, R.id.a_det_content, "field 'aDetContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0901e0 = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a fast
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetActivity target = this.target;
    // A second unbind fails here, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.titleTv = null;
    target.aDetIv = null;
    target.aDetContent = null;

    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
  }
}
