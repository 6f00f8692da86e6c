/*
 * Connects a MessageDetActivity to its layout by filling its six view fields from a source view
 * and sending iv_back clicks to onViewClicked; unbind clears those fields and the listener. The
 * required-view lookups throw when an id is missing from the source.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class MessageDetActivity_ViewBinding implements Unbinder {
  private MessageDetActivity target;

  /**
   * Keeps the iv_back view so unbind can remove its listener.
   */
  private View view2131296736;

  public MessageDetActivity_ViewBinding(MessageDetActivity target) {
    // Takes the window's decor view as the source, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetActivity_ViewBinding(final MessageDetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
    target.mdTitleTv = Utils.findRequiredViewAsType(source, R.id.md_title_tv, "field 'mdTitleTv'", TextView.class);
    target.mdDateTv = Utils.findRequiredViewAsType(source, R.id.md_date_tv, "field 'mdDateTv'", TextView.class);
    target.maContentTv = Utils.findRequiredViewAsType(source, R.id.ma_content_tv, "field 'maContentTv'", TextView.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
  }

  @Override
  public void unbind() {
    MessageDetActivity target = this.target;
    // Throws if an earlier call already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.mdTitleTv = null;
    target.mdDateTv = null;
    target.maContentTv = null;
    target.mTitleRl = null;

    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
