/*
 * Fills PhotoZaoActivity's view fields from a root view and routes six clickable views to
 * target.onViewClicked. These are the text view, back, save, photo picker and the child menu's
 * cancel and sure. The one-argument constructor uses the window's decor view, so it must run after
 * the content view is set. Each click view is kept in its own field here, so unbind can remove the
 * listener that points back at the activity. unbind nulls every target field bound here and throws
 * if run twice.
 */
package com.dorvetix.fengs.txdashi.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
 * Binds the views of PhotoZaoActivity and sends the clicks of the back, save, text, photo and
 * child-menu buttons to onViewClicked; unbind reverses both.
 */
public class PhotoZaoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private PhotoZaoActivity target;

  private View viewIvBack;
  private View viewIvSave;
  private View viewTvSTview;
  private View viewBtnSelectPhoto;
  private View viewBtnMenuCancel;
  private View viewBtnMenuSure;

  public PhotoZaoActivity_ViewBinding(PhotoZaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoZaoActivity_ViewBinding(final PhotoZaoActivity target, View source) {
    this.target = target;

    View view;
    // tv_STview is both a field and a click target. It is found once as a plain View, then cast,
    // so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_STview, "field 'tvSTView' and method 'onViewClicked'");
    // castView fails with an exception naming the field when the view is not an STextView.
    target.tvSTView = Utils.castView(view, R.id.tv_STview, "field 'tvSTView'", STextView.class);
    viewTvSTview = view;
    // All listeners here are debouncing ones, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view lands in the same onViewClicked, which has to branch on the clicked
        // view.
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only, with no click handling; each must exist in the layout
    // with the type asked for.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frame_tablayout, "field 'mTablayout'", CommonTabLayoutHS.class);
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.llPannel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPannel'", LinearLayout.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.llOpacity = Utils.findRequiredViewAsType(source, R.id.ll_opacity, "field 'llOpacity'", LinearLayout.class);
    target.sbOpacity = Utils.findRequiredViewAsType(source, R.id.sb_opacity, "field 'sbOpacity'", SeekBar.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.rlTopmenu = Utils.findRequiredViewAsType(source, R.id.rl_top_menu, "field 'rlTopmenu'", RelativeLayout.class);
    target.rlChildmenu = Utils.findRequiredViewAsType(source, R.id.rl_child_menu, "field 'rlChildmenu'", RelativeLayout.class);
    target.tvMenutitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenutitle'", TextView.class);
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawingView, "field 'drawingView'", DrawingView.class);
    target.mLlNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'mLlNone'", LinearLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    // From here on the views get a listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save is debounced like the rest, so a double tap asks onViewClicked to save once.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_photo, "method 'onViewClicked'");
    viewBtnSelectPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and sure of the child menu use the same ids as in the cut-out screen's binding, but
    // they bind to this activity.
    view = Utils.findRequiredView(source, R.id.btn_menu_cancel, "method 'onViewClicked'");
    viewBtnMenuCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_sure, "method 'onViewClicked'");
    viewBtnMenuSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy after the field is cleared, so the view fields can still be reset.
    PhotoZaoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every target field that the constructor set, tvSTView included.
    target.tvSTView = null;
    target.mTablayout = null;
    target.flChange = null;
    target.llPannel = null;
    target.stickerView = null;
    target.llOpacity = null;
    target.sbOpacity = null;
    target.titleRl = null;
    target.rlPhoto = null;
    target.rlTopmenu = null;
    target.rlChildmenu = null;
    target.tvMenutitle = null;
    target.drawingView = null;
    target.mLlNone = null;
    target.main = null;

    // Removing each listener drops the anonymous classes' hold on the activity.
    viewTvSTview.setOnClickListener(null);
    viewTvSTview = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewBtnSelectPhoto.setOnClickListener(null);
    viewBtnSelectPhoto = null;
    viewBtnMenuCancel.setOnClickListener(null);
    viewBtnMenuCancel = null;
    viewBtnMenuSure.setOnClickListener(null);
    viewBtnMenuSure = null;
  }
}
