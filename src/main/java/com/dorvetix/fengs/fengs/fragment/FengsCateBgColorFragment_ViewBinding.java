/*
 * Connects the fragment's seven view fields to views in an inflated layout and later clears them.
 * The constructor looks each view up by id in source and assigns it, cast to the field's type, to
 * target; unbind nulls every field and drops target, so a second unbind throws
 * IllegalStateException.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class FengsCateBgColorFragment_ViewBinding implements Unbinder {
  private FengsCateBgColorFragment target;

  public FengsCateBgColorFragment_ViewBinding(FengsCateBgColorFragment target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when the id is absent or the
    // view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.weather_recyclerview, "field 'cRecyclerView'", RecyclerView.class);
    target.llColorPick = Utils.findRequiredViewAsType(source, R.id.ll_colorPick, "field 'llColorPick'", LinearLayout.class);
    target.switchColorPick = Utils.findRequiredViewAsType(source, R.id.switch_colorPick, "field 'switchColorPick'", Switch.class);
    target.llMargin = Utils.findRequiredViewAsType(source, R.id.ll_margin, "field 'llMargin'", LinearLayout.class);
    target.sbMargin = Utils.findRequiredViewAsType(source, R.id.sb_margin, "field 'sbMargin'", SeekBar.class);
  }

  @Override
  public void unbind() {
    FengsCateBgColorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind fail the null check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.cRecyclerView = null;
    target.llColorPick = null;
    target.switchColorPick = null;
    target.llMargin = null;
    target.sbMargin = null;
  }
}
