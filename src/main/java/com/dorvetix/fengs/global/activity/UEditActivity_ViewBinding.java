/*
 * Binds UEditActivity to its layout. Seven view fields are looked up by id and assigned into the
 * activity, and eight views get a click listener forwarding to onViewClicked(View), which switches
 * on the view id. The avatar and the two sex icons are both fields and click targets, so each is
 * looked up once and then cast. The constructor does every lookup; unbind() nulls the activity's
 * fields, removes every listener and may run only once.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UEditActivity_ViewBinding implements Unbinder {
  private UEditActivity target;

  private View civAvatarView;

  private View ivSexBoyView;

  private View ivSexGirlView;

  private View ivBackView;

  private View ivOkView;

  private View rlMobileView;

  private View rlBirthdayView;

  private View rlNicknameView;

  public UEditActivity_ViewBinding(UEditActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UEditActivity_ViewBinding(final UEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // One lookup serves both roles; the description names the field and the method in the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onViewClicked'");
    // castView fails if the view is not a CircleImageView, naming civAvatar in the message.
    target.civAvatar = Utils.castView(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    // Kept here only so unbind can remove the listener later.
    civAvatarView = view;
    // The debouncing listener ignores a click that comes in before the previous one has been
    // handled, so a double tap opens the picker or saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sex_b, "field 'ivSexBoy' and method 'onViewClicked'");
    target.ivSexBoy = Utils.castView(view, R.id.iv_sex_b, "field 'ivSexBoy'", ImageView.class);
    ivSexBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sex_g, "field 'ivSexGirl' and method 'onViewClicked'");
    target.ivSexGirl = Utils.castView(view, R.id.iv_sex_g, "field 'ivSexGirl'", ImageView.class);
    ivSexGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onViewClicked'");
    ivOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onViewClicked'");
    rlMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UEditActivity target = this.target;
    // Clearing target first marks the binding as done; a second call throws here rather than
    // failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it holds no bound views after unbinding.
    target.mTitleRl = null;
    target.tvNickname = null;
    target.tvMobile = null;
    target.tvBirthday = null;
    target.civAvatar = null;
    target.ivSexBoy = null;
    target.ivSexGirl = null;

    // Listeners capture the activity, so they are removed before the references are dropped.
    civAvatarView.setOnClickListener(null);
    civAvatarView = null;
    ivSexBoyView.setOnClickListener(null);
    ivSexBoyView = null;
    ivSexGirlView.setOnClickListener(null);
    ivSexGirlView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivOkView.setOnClickListener(null);
    ivOkView = null;
    rlMobileView.setOnClickListener(null);
    rlMobileView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
  }
}
