/*
 * Binds the fragment's two RecyclerView fields from the inflated view and clears them again on
 * unbind.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PuzzleBackgroundFragment_ViewBinding implements Unbinder {
  private PuzzleBackgroundFragment target;

  public PuzzleBackgroundFragment_ViewBinding(PuzzleBackgroundFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.weather_recyclerview, "field 'cRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PuzzleBackgroundFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.cRecyclerView = null;
  }
}
