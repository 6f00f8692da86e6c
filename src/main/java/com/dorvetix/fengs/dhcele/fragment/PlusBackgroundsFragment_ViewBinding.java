/*
 * Binds the four views PlusBackgroundsFragment uses by resource id and clears them on unbind.
 * Utils.findRequiredViewAsType throws if an id is absent from the inflated layout or the view has
 * a different type, so the layout must contain all four with matching types.
 */
package com.dorvetix.fengs.dhcele.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class PlusBackgroundsFragment_ViewBinding implements Unbinder {

    private PlusBackgroundsFragment target;

    public PlusBackgroundsFragment_ViewBinding(PlusBackgroundsFragment target, View source) {
        this.target = target;

        target.llAlpha = Utils.findRequiredViewAsType(source, R.id.ll_alpha, "field 'llAlpha'", LinearLayout.class);
        target.sbDim = Utils.findRequiredViewAsType(source, R.id.sb_dim, "field 'sbDim'", SeekBar.class);

        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.s_tablayout,"field 'mTablayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.c_viewpager, "field 'mViewpager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        // Works on a local copy and nulls the stored target so that a second unbind throws. It
        // then clears the fragment's fields so the fragment no longer holds the old views.
        PlusBackgroundsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llAlpha = null;
        target.sbDim = null;
        target.mTablayout = null;
        target.mViewpager = null;
    }
}
