/*
 * Connects PhotoBrushFragment's view fields to their layout ids and sends clicks on iv_clear to
 * onViewClicked, then releases both in unbind. ButterKnife's findRequired helpers throw if a view
 * is missing or of the wrong type.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayoutHS;
import com.dorvetix.fengs.R;

public class PhotoBrushFragment_ViewBinding implements Unbinder {
  private PhotoBrushFragment target;

  /**
   * Holds on to the clear button so that unbind can remove its click listener.
   */
  private View view7f0901e8;

  public PhotoBrushFragment_ViewBinding(final PhotoBrushFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.sbBrushSize = Utils.findRequiredViewAsType(source, R.id.sb_brush_size, "field 'sbBrushSize'", SeekBar.class);
    target.sbBrushTrans = Utils.findRequiredViewAsType(source, R.id.sb_brush_trans, "field 'sbBrushTrans'", SeekBar.class);
    target.cTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'cTablayout'", CommonTabLayoutHS.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    view7f0901e8 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoBrushFragment target = this.target;
    // unbind may be called only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to views of the destroyed layout.
    target.mRecyclerView = null;
    target.sbBrushSize = null;
    target.sbBrushTrans = null;
    target.cTablayout = null;

    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
