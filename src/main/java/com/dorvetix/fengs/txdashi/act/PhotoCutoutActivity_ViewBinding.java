/*
 * Fills PhotoCutoutActivity's view fields from a root view and routes the sure and cancel buttons
 * to target.onViewClicked. The one-argument constructor uses the window's decor view as the root,
 * so it must run after the content view is set. The two button views are kept in this object
 * rather than on the target, only so unbind can detach their listeners. unbind nulls every field
 * set here and may run only once.
 */
package com.dorvetix.fengs.txdashi.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.view.CTView.CutoutView;
import com.dorvetix.fengs.global.view.CTView.StrokeView;
import com.flyco.tablayout.CommonTabLayoutHS;

/**
 * Binds the views of PhotoCutoutActivity and sends the sure / cancel clicks to onViewClicked;
 * unbind reverses both.
 */
public class PhotoCutoutActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind then throws.
   */
  private PhotoCutoutActivity target;

  private View viewBtnMenuSure;
  private View viewBtnMenuCancel;

  public PhotoCutoutActivity_ViewBinding(PhotoCutoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoCutoutActivity_ViewBinding(final PhotoCutoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout change breaks binding at once.
    target.llCutoutPanel = Utils.findRequiredViewAsType(source, R.id.ll_cutout_panel, "field 'llCutoutPanel'", LinearLayout.class);
    target.llStrokePanel = Utils.findRequiredViewAsType(source, R.id.ll_stroke_panel, "field 'llStrokePanel'", LinearLayout.class);
    target.mShapeRecyclerView = Utils.findRequiredViewAsType(source, R.id.shape_recyclerview, "field 'mShapeRecyclerView'", RecyclerView.class);
    target.mColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_recyclerview, "field 'mColorRecyclerView'", RecyclerView.class);
    target.vCutout = Utils.findRequiredViewAsType(source, R.id.v_cutout, "field 'vCutout'", CutoutView.class);
    target.vStroke = Utils.findRequiredViewAsType(source, R.id.v_cutout_stroke, "field 'vStroke'", StrokeView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvTitle'", TextView.class);
    target.tabStroke = Utils.findRequiredViewAsType(source, R.id.tab_stroke, "field 'tabStroke'", CommonTabLayoutHS.class);
    target.sbStrokeWidth = Utils.findRequiredViewAsType(source, R.id.sb_stroke_width, "field 'sbStrokeWidth'", SeekBar.class);
    // The button gets no field on the target; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_menu_sure, "method 'onViewClicked'");
    viewBtnMenuSure = view;
    // The debouncing listener drops a click that arrives before it re-enables, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked, which has to tell them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_cancel, "method 'onViewClicked'");
    viewBtnMenuCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCutoutActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later call sees the bindings as gone.
    this.target = null;

    target.llCutoutPanel = null;
    target.llStrokePanel = null;
    target.mShapeRecyclerView = null;
    target.mColorRecyclerView = null;
    target.vCutout = null;
    target.vStroke = null;
    target.titleRl = null;
    target.tvTitle = null;
    target.tabStroke = null;
    target.sbStrokeWidth = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBtnMenuSure.setOnClickListener(null);
    viewBtnMenuSure = null;
    viewBtnMenuCancel.setOnClickListener(null);
    viewBtnMenuCancel = null;
  }
}
