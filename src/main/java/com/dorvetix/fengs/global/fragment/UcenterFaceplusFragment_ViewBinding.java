/*
 * Connects the fragment's fields and click handling to views in the inflated layout, and undoes
 * this in unbind. The constructor looks up each required id in source and assigns the field views
 * directly on the target. For the twelve clickable ids it also sets a debouncing listener that
 * forwards to target.onClick, which then switches on the id. Each clickable view is kept in its
 * own field so unbind can detach its listener later. unbind works once; a second call throws.
 */
package com.dorvetix.fengs.global.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UcenterFaceplusFragment_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and a null target is how a repeated unbind is detected.
   */
  private UcenterFaceplusFragment target;

  /**
   * Each view field holds one clickable view found in the constructor, so that unbind can remove
   * its listener and drop the reference.
   */
  private View view7f090504;

  private View view7f0903de;

  private View view7f090236;

  private View view7f0901e9;

  private View view7f0902a1;

  private View view7f0903e0;

  private View view7f0903e3;

  private View view7f0903c3;

  private View view7f0903d5;

  private View view7f0903a9;

  private View view7f0903da;

  private View view7f090280;

  public UcenterFaceplusFragment_ViewBinding(final UcenterFaceplusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, with the quoted description in
    // the message. A layout lacking any of these ids therefore fails at bind time rather than at
    // first use.
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.mMineLl = Utils.findRequiredView(source, R.id.mine_ll, "field 'mMineLl'");
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    // tv_login is both a field and a click target. It is found once as a plain View, cast to
    // TextView for the field, and then the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f090504 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNickname = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname'");
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.mJifen = Utils.findRequiredViewAsType(source, R.id.mine_jifen, "field 'mJifen'", TextView.class);
    // From this point the ids are click targets only, so each view is stored solely for unbind to
    // clean up.
    view = Utils.findRequiredView(source, R.id.rl_works, "method 'onClick'");
    view7f0903de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This binds the close icon. The fragment's handler for it finds the icon again through the
    // activity instead of using this reference.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onClick'");
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'onClick'");
    view7f0903e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhengce, "method 'onClick'");
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    view7f0903d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_ad, "method 'onClick'");
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local so the check and the clearing work on one value. Nulling
    // this.target makes any later call throw.
    UcenterFaceplusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field views are nulled on the fragment so it keeps no references into the old layout.
    target.mTitleRl = null;
    target.mMineLl = null;
    target.civAvatar = null;
    target.tvName = null;
    target.tvUserid = null;
    target.tvLogin = null;
    target.llNickname = null;
    target.ivVip = null;
    target.tvLogout = null;
    target.mJifen = null;

    // Each stored view loses its listener before its reference is dropped, so no listener keeps
    // the fragment reachable through the view.
    view7f090504.setOnClickListener(null);
    view7f090504 = null;
    view7f0903de.setOnClickListener(null);
    view7f0903de = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f0903e0.setOnClickListener(null);
    view7f0903e0 = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
  }
}
