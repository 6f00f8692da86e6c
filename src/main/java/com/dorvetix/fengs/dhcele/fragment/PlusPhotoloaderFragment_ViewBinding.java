/*
 * Attaches the photo grid to PlusPhotoloaderFragment by id, throwing during binding if the layout
 * lacks that view or it is not a RecyclerView.
 */
package com.dorvetix.fengs.dhcele.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

/**
 * View binding for PlusPhotoloaderFragment
 */

public class PlusPhotoloaderFragment_ViewBinding implements Unbinder {
    private PlusPhotoloaderFragment target;

    public PlusPhotoloaderFragment_ViewBinding(PlusPhotoloaderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulls the stored target first so that any later unbind call throws, then clears the
        // fragment's grid field.
        PlusPhotoloaderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
