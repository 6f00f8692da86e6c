/*
 * Connects a LoginActivity to its layout. It fills ivBack, tvTitle, mQqLl, mYkLl and mTitleRl from
 * a source view. Clicks on iv_back, login_qq_ll and login_yk_ll go to onViewClicked along with the
 * clicked view, so the activity can tell the three apart. unbind clears the five fields and
 * removes the three listeners. A missing id makes the required-view lookups throw.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These three fields keep the clickable views iv_back, login_qq_ll and login_yk_ll, in that
   * order, so that unbind can remove their listeners.
   */
  private View view2131296736;

  private View view2131296979;

  private View view2131296981;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView. Each of the three clickable views is
    // found once, and that one instance is both stored and given a listener.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_qq_ll, "field 'mQqLl' and method 'onViewClicked'");
    target.mQqLl = Utils.castView(view, R.id.login_qq_ll, "field 'mQqLl'", LinearLayout.class);
    view2131296979 = view;
    // Each DebouncingOnClickListener drops a click that comes right after one it already
    // forwarded, so quick repeat taps are not passed on twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yk_ll, "field 'mYkLl' and method 'onViewClicked'");
    target.mYkLl = Utils.castView(view, R.id.login_yk_ll, "field 'mYkLl'", LinearLayout.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mQqLl = null;
    target.mYkLl = null;
    target.mTitleRl = null;

    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
  }
}
