/*
 * Connects KuolieCommentActivity's annotated fields to the views with matching ids under a source
 * view, which defaults to the window's decor view. It also routes clicks on the back icon and the
 * send button to onViewClicked. The two clickable views are kept here so that unbind can detach
 * their listeners after clearing every bound field.
 */
package com.dorvetix.fengs.sskuolie.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class KuolieCommentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private KuolieCommentActivity target;

  /**
   * Back icon view, kept only so unbind can remove its click listener.
   */
  private View view7f0901e0;

  private View view7f090420;

  public KuolieCommentActivity_ViewBinding(KuolieCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KuolieCommentActivity_ViewBinding(final KuolieCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is missing from the layout or the
    // view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901e0 = view;
    // Clicks go through a debouncing listener that ignores repeated clicks arriving before its
    // reset runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.send_btn, "field 'btnSend'", Button.class);
    view7f090420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.send_et, "field 'etComment'", EditText.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.send_ll, "field 'llSend'", LinearLayout.class);
    target.ivAuthAvatar = Utils.findRequiredViewAsType(source, R.id.iv_auth_avatar, "field 'ivAuthAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    KuolieCommentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTitleRl = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.btnSend = null;
    target.etComment = null;
    target.llSend = null;
    target.ivAuthAvatar = null;

    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
  }
}
