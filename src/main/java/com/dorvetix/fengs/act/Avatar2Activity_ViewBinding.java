/*
 * ButterKnife binding for Avatar2Activity: it assigns six view fields from the root view and gives
 * both the back and share buttons a debounced listener that passes the clicked view to
 * onViewClicked, which tells them apart by id. unbind nulls every field, removes both listeners
 * and clears the stored button references.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;

public class Avatar2Activity_ViewBinding implements Unbinder {
    private Avatar2Activity target;

    /**
     * view7f0901e0 holds the back button and view7f09023b the share button, kept only for
     * detaching their listeners in unbind.
     */
    private View view7f0901e0;
    private View view7f09023b;

    public Avatar2Activity_ViewBinding(Avatar2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Avatar2Activity_ViewBinding(final Avatar2Activity target, View source) {
        this.target = target;

        target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws naming ivBack if it is
        // not.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0901e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.a_viewpager, "field 'mViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view7f09023b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Avatar2Activity target = this.target;
        // Throws on a second unbind, since the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleRl = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.mTablayout = null;
        target.mViewpager = null;
        target.ivShare = null;

        view7f0901e0.setOnClickListener(null);
        view7f0901e0 = null;
        view7f09023b.setOnClickListener(null);
        view7f09023b = null;
    }
}
