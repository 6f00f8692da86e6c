/*
 * Binds the canvas-size grid and the margin slider to PlusCanvasSizeFragment by id; a missing or
 * wrongly typed view makes findRequiredViewAsType throw during binding.
 */
package com.dorvetix.fengs.dhcele.fragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class PlusCanvasSizeFragment_ViewBinding implements Unbinder {

    private PlusCanvasSizeFragment target;

    public PlusCanvasSizeFragment_ViewBinding(PlusCanvasSizeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.weather_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.sbPhotoMargin = Utils.findRequiredViewAsType(source, R.id.sb_photo_marin, "field 'sbPhotoMargin'", SeekBar.class);

    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one nulls target before clearing the
        // fragment's fields.
        PlusCanvasSizeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.sbPhotoMargin = null;
    }
}
