/*
 * Connects the views of PosterPinProcessActivity's layout to its annotated fields and routes
 * clicks on the save, back and parent views to its onViewClicked method. The constructors do every
 * lookup up front; unbind undoes them by nulling the fields and detaching the listeners, and may
 * run only once.
 */
package com.dorvetix.fengs.pintu.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.xiaopo.flying.puzzle.PuzzleView;

public class PosterPinProcessActivity_ViewBinding implements Unbinder {
  private PosterPinProcessActivity target;

  private View ivSaveView;
  private View ivBackView;
  private View rlParentView;

  public PosterPinProcessActivity_ViewBinding(PosterPinProcessActivity target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PosterPinProcessActivity_ViewBinding(PosterPinProcessActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type, so layout mismatches show up at bind time.
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_top_menu, "field 'rlTopbar'", RelativeLayout.class);
    target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tablayout, "field 'llTabLayout'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.a_viewpager, "field 'mViewpager'", ViewPager.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.puzzleView = Utils.findRequiredViewAsType(source, R.id.puzzle_view, "field 'puzzleView'", PuzzleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    ivSaveView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap runs onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'onViewClicked'");
    rlParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosterPinProcessActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRl = null;
    target.rlTopbar = null;
    target.llTabLayout = null;
    target.mTablayout = null;
    target.mViewpager = null;
    target.vLine = null;
    target.puzzleView = null;

    // The click views are kept in their own fields so these listeners, which reference the
    // activity, can be detached here.
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlParentView.setOnClickListener(null);
    rlParentView = null;
  }
}
