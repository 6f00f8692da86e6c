/*
 * Connects PlusSizeFragment's seven view fields to their layout ids for ButterKnife. The
 * constructor looks up each view in the inflated layout, and unbind clears the fields and drops
 * the target.
 */
package com.dorvetix.fengs.dhcele.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PlusSizeFragment_ViewBinding implements Unbinder {
    private PlusSizeFragment target;

    /**
     * findRequiredViewAsType throws if an id is absent from the layout or its view is not of the
     * expected class, so binding fails at once.
     */
    public PlusSizeFragment_ViewBinding(PlusSizeFragment target, View source) {
        this.target = target;

        target.llPhotoSize = Utils.findRequiredViewAsType(source, R.id.ll_photo_size, "field 'llPhotoSize'", LinearLayout.class);
        target.llPhotoStroke = Utils.findRequiredViewAsType(source, R.id.ll_photo_stroke, "field 'llPhotoStroke'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.weather_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.sbStroke = Utils.findRequiredViewAsType(source, R.id.sb_stroke, "field 'sbStroke'", SeekBar.class);
        target.sbSize = Utils.findRequiredViewAsType(source, R.id.sb_size, "field 'sbSize'", SeekBar.class);
        target.sbCorner = Utils.findRequiredViewAsType(source, R.id.sb_corner, "field 'sbCorner'", SeekBar.class);
        target.sbShadow = Utils.findRequiredViewAsType(source, R.id.sb_shadow, "field 'sbShadow'", SeekBar.class);
    }

    @Override
    public void unbind() {
        PlusSizeFragment target = this.target;
        // The target is cleared before the fields, so a second call to unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPhotoSize = null;
        target.llPhotoStroke = null;
        target.mRecyclerView = null;
        target.sbStroke = null;
        target.sbSize = null;
        target.sbCorner = null;
        target.sbShadow = null;
    }
}
