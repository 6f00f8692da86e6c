/*
 * Wires FengsZaoActivity's fields to the views of its layout and routes five clickable views to
 * onViewClicked through debouncing listeners. Each required view must exist with the expected
 * type, or binding fails with the quoted field name in the error. The clickable views are kept in
 * fields so unbind can detach their listeners, and unbind clears every bound field on the
 * activity.
 */
package com.dorvetix.fengs.fengs.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.flyco.tablayout.CommonTabLayoutHS;
import com.js.photosdk.scrawl.DrawingView;
import com.lltvcn.freefont.core.view.STextView;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binds FengsZaoActivity's views and routes clicks on tv_STview, btn_menu_cancel, btn_menu_sure,
 * iv_back and iv_save to onViewClicked. unbind() undoes this.
 */
public class FengsZaoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as spent.
   */
  private FengsZaoActivity target;

  /**
   * Kept only so unbind can remove the listener from each clicked view.
   */
  private View viewStview;
  private View viewMenuCancel;
  private View viewMenuSure;
  private View viewBack;
  private View viewSave;

  /**
   * Binds against the activity's whole window, so every id below must be found somewhere in the
   * content view.
   */
  public FengsZaoActivity_ViewBinding(FengsZaoActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source and throws if the id is missing or, for typed lookups, the
   * view has another class.
   */
  public FengsZaoActivity_ViewBinding(final FengsZaoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error message when the lookup fails.
    target.ivBgframe = Utils.findRequiredViewAsType(source, R.id.iv_bg_frame, "field 'ivBgframe'", ImageView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frame_tablayout, "field 'mTablayout'", CommonTabLayoutHS.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.rlChildmenu = Utils.findRequiredViewAsType(source, R.id.rl_child_menu, "field 'rlChildmenu'", RelativeLayout.class);
    target.tvMenutitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenutitle'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    // tv_STview is both a bound field and a click target, so it is found once and then cast to
    // STextView.
    view = Utils.findRequiredView(source, R.id.tv_STview, "field 'tvSTView' and method 'onViewClicked'");
    target.tvSTView = Utils.castView(view, R.id.tv_STview, "field 'tvSTView'", STextView.class);
    viewStview = view;
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // double tap reaches onViewClicked once. The clicked view is passed so onViewClicked can tell
    // the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlTopmenu = Utils.findRequiredViewAsType(source, R.id.rl_top_menu, "field 'rlTopmenu'", RelativeLayout.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawingView, "field 'drawingView'", DrawingView.class);
    target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // These buttons have no field on the activity; they are found only to attach the click.
    view = Utils.findRequiredView(source, R.id.btn_menu_cancel, "method 'onViewClicked'");
    viewMenuCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_sure, "method 'onViewClicked'");
    viewMenuSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared before the views are released.
    FengsZaoActivity target = this.target;
    // unbind() may be called only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on; the
    // activity must not touch them after unbind.
    target.ivBgframe = null;
    target.mTablayout = null;
    target.tvTitle = null;
    target.titleRl = null;
    target.flChange = null;
    target.rlChildmenu = null;
    target.tvMenutitle = null;
    target.main = null;
    target.tvSTView = null;
    target.rlTopmenu = null;
    target.rlPhoto = null;
    target.drawingView = null;
    target.llPanel = null;
    target.stickerView = null;
    target.tvTag = null;

    // Listeners are cleared so the views stop holding references back to the activity.
    viewStview.setOnClickListener(null);
    viewStview = null;
    // Each stored view loses its listener and is then forgotten, so no listener object is left
    // holding the activity.
    viewMenuCancel.setOnClickListener(null);
    viewMenuCancel = null;
    viewMenuSure.setOnClickListener(null);
    viewMenuSure = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
