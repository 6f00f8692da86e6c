/*
 * Looks up the six views used by FengsCateBgPhotoFragment in the inflated layout by ID, stores
 * them in its fields, and clears them again on unbind. Utils.findRequiredViewAsType checks that
 * each view exists with the expected type and names the field in its error. unbind may be called
 * only once, because a second call throws IllegalStateException.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class FengsCateBgPhotoFragment_ViewBinding implements Unbinder {
    private FengsCateBgPhotoFragment target;

    public FengsCateBgPhotoFragment_ViewBinding(FengsCateBgPhotoFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.llDim = Utils.findRequiredViewAsType(source, R.id.ll_dim, "field 'llDim'", LinearLayout.class);
        target.sbDim = Utils.findRequiredViewAsType(source, R.id.sb_dim, "field 'sbDim'", SeekBar.class);
        target.llMargin = Utils.findRequiredViewAsType(source, R.id.ll_margin, "field 'llMargin'", LinearLayout.class);
        target.sbMargin = Utils.findRequiredViewAsType(source, R.id.sb_margin, "field 'sbMargin'", SeekBar.class);
    }

    @Override
    public void unbind() {
        FengsCateBgPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the null check
        // above.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.llDim = null;
        target.sbDim = null;
        target.llMargin = null;
        target.sbMargin = null;
    }
}
