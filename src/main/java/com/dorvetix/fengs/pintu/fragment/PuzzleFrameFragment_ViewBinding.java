/*
 * Binds the frame fragment's margin, padding and radius seek bars from an inflated layout and
 * nulls them again on unbind. Each lookup fails with an error naming its field if the view is
 * missing or has another type.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

/**
 * 文件名: PuzzleFrameFragment_ViewBinding <br>
 */
public class PuzzleFrameFragment_ViewBinding implements Unbinder {
    private PuzzleFrameFragment target;

    public PuzzleFrameFragment_ViewBinding(PuzzleFrameFragment target, View source) {
        this.target = target;

        // All three fields must be set here before the fragment's onActivityCreated attaches
        // listeners to them.
        target.sbMargin = Utils.findRequiredViewAsType(source, R.id.sb_margin, "field 'sbMargin'", SeekBar.class);
        target.sbPadding = Utils.findRequiredViewAsType(source, R.id.sb_padding, "field 'sbPadding'", SeekBar.class);
        target.sbRadius = Utils.findRequiredViewAsType(source, R.id.sb_radius, "field 'sbRadius'", SeekBar.class);
    }

    @Override
    public void unbind() {
        PuzzleFrameFragment target = this.target;
        // Only the first unbind succeeds; the target is cleared before the fields, so a repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbMargin = null;
        target.sbPadding = null;
        target.sbRadius = null;
    }
}
