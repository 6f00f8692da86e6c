/*
 * Connects TextSizeFragment's annotated fields and its click handler to the views of a given
 * layout, and later releases them. The constructor looks up each required view and casts it to its
 * field's type. For the eight icons it also keeps its own reference and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the target's fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.dorvetix.fengs.ppword.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class TextSizeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active. unbind sets it to null and uses that as the marker
   * that bindings were already cleared.
   */
  private TextSizeFragment target;

  /**
   * Each of these view fields holds an icon whose click listener is set in the constructor. unbind
   * uses them to remove the listeners after the target's own fields have been nulled.
   */
  private View view2131296847;

  private View view2131296840;

  private View view2131296842;

  private View view2131296846;

  private View view2131296845;

  private View view2131296843;

  private View view2131296841;

  private View view2131296844;

  public TextSizeFragment_ViewBinding(final TextSizeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the inflated layout or the view has
    // another type. Both layout variants chosen in onCreateView therefore need all of these ids.
    target.sbSize = Utils.findRequiredViewAsType(source, R.id.sb_size, "field 'sbSize'", SeekBar.class);
    target.sbWspacing = Utils.findRequiredViewAsType(source, R.id.sb_word_spacing, "field 'sbWspacing'", SeekBar.class);
    target.sbRspacing = Utils.findRequiredViewAsType(source, R.id.sb_row_spacing, "field 'sbRspacing'", SeekBar.class);
    target.sbVerMargin = Utils.findRequiredViewAsType(source, R.id.sb_vertical_margin, "field 'sbVerMargin'", SeekBar.class);
    target.sbHorMargin = Utils.findRequiredViewAsType(source, R.id.sb_horizontal_margin, "field 'sbHorMargin'", SeekBar.class);
    target.sbRowWidth = Utils.findRequiredViewAsType(source, R.id.sb_row_width, "field 'sbRowWidth'", SeekBar.class);
    // The view is fetched once and then cast, because it serves both the field and the click
    // listener. The description names both, so a lookup failure reports which binding needed the
    // view.
    view = Utils.findRequiredView(source, R.id.iv_txt_vertical, "field 'ivVertical' and method 'onViewClicked'");
    target.ivVertical = Utils.castView(view, R.id.iv_txt_vertical, "field 'ivVertical'", ImageView.class);
    view2131296847 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid repeated
    // taps on an icon may not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_txt_bold, "field 'ivBold' and method 'onViewClicked'");
    target.ivBold = Utils.castView(view, R.id.iv_txt_bold, "field 'ivBold'", ImageView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_txt_italics, "field 'ivItalics' and method 'onViewClicked'");
    target.ivItalics = Utils.castView(view, R.id.iv_txt_italics, "field 'ivItalics'", ImageView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_txt_underline, "field 'ivUnderline' and method 'onViewClicked'");
    target.ivUnderline = Utils.castView(view, R.id.iv_txt_underline, "field 'ivUnderline'", ImageView.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_txt_thruline, "field 'ivThruline' and method 'onViewClicked'");
    target.ivThruline = Utils.castView(view, R.id.iv_txt_thruline, "field 'ivThruline'", ImageView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_txt_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_txt_left, "field 'ivLeft'", ImageView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_txt_center, "field 'ivCenter' and method 'onViewClicked'");
    target.ivCenter = Utils.castView(view, R.id.iv_txt_center, "field 'ivCenter'", ImageView.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_txt_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_txt_right, "field 'ivRight'", ImageView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two layout rows are bound last and get no listener, because the fragment only changes
    // their visibility.
    target.llUpDownLeftRight = Utils.findRequiredViewAsType(source, R.id.ll_upDown_leftRight, "field 'llUpDownLeftRight'", LinearLayout.class);
    target.llLineWidth = Utils.findRequiredViewAsType(source, R.id.ll_lineWidth, "field 'llLineWidth'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TextSizeFragment target = this.target;
    // A second call to unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so fragment code that reads them must
    // not run until a new binding exists.
    target.sbSize = null;
    target.sbWspacing = null;
    target.sbRspacing = null;
    target.sbVerMargin = null;
    target.sbHorMargin = null;
    target.sbRowWidth = null;
    target.ivVertical = null;
    target.ivBold = null;
    target.ivItalics = null;
    target.ivUnderline = null;
    target.ivThruline = null;
    target.ivLeft = null;
    target.ivCenter = null;
    target.ivRight = null;
    target.llUpDownLeftRight = null;
    target.llLineWidth = null;

    // Listeners are removed through the stored views rather than the target's fields, which were
    // already nulled above. Each stored reference is then cleared.
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
  }
}
