/*
 * ButterKnife binding for ArticleListActivity: it assigns the title bar and RecyclerView fields
 * from the root view and routes back-button clicks, debounced, to onClick; unbind clears both
 * fields, detaches the listener and throws if called twice.
 */
package com.dorvetix.fengs.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class ArticleListActivity_ViewBinding implements Unbinder {
  private ArticleListActivity target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view7f0901e0;

  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    // Binds against the decor view, so call it only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleListActivity_ViewBinding(final ArticleListActivity target, View source) {
    this.target = target;

    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView, so a layout
    // change breaks here at bind time.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.article_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRl = null;
    target.mRecyclerview = null;

    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
  }
}
