/*
 * Looks up each view that MhFragment annotates, by id, checks its type and stores it in the
 * fragment's field; unbind sets those fields back to null. A view that is missing or of the wrong
 * type fails in the constructor, and the quoted description names the field concerned.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.youth.banner.Banner;

public class MhFragment_ViewBinding implements Unbinder {
  private MhFragment target;

  public MhFragment_ViewBinding(MhFragment target, View source) {
    this.target = target;

    target.bannerLove = Utils.findRequiredViewAsType(source, R.id.banner_love, "field 'bannerLove'", Banner.class);
    target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mh_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MhFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLove = null;
    target.mTitleRl = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerview = null;
  }
}
