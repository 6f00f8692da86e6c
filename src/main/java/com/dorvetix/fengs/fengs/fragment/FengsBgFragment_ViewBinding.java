/*
 * Fills FengsBgFragment's five annotated view fields from the inflated layout and clears them
 * again. ButterKnife.bind creates this class for that fragment, and unbind releases the views. The
 * constructor resolves each id as a required view of the declared type. unbind nulls both its own
 * target reference and the fragment's fields.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class FengsBgFragment_ViewBinding implements Unbinder {

    private FengsBgFragment target;

    public FengsBgFragment_ViewBinding(FengsBgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type;
        // the quoted field name only appears in that exception's message.
        target.iv2Gallery = Utils.findRequiredViewAsType(source, R.id.iv_2_gallery, "field 'iv2Gallery'", ImageView.class);
        target.ivEffectCancel = Utils.findRequiredViewAsType(source, R.id.iv_effect_cancel, "field 'ivEffectCancel'", ImageView.class);
        target.sbDim = Utils.findRequiredViewAsType(source, R.id.sb_dim, "field 'sbDim'", SeekBar.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.s_tablayout, "field 'mTablayout'",
                SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.c_viewpager, "field 'mViewpager'",
                CustomViewPager.class);
    }

    @Override
    public void unbind() {
        FengsBgFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping the destroyed view hierarchy
        // reachable.
        target.iv2Gallery = null;
        target.ivEffectCancel = null;
        target.sbDim = null;
        target.mTablayout = null;
        target.mViewpager = null;
    }
}
