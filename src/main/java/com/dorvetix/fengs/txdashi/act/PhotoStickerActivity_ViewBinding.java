/*
 * ButterKnife binding for PhotoStickerActivity. The constructor looks up each annotated view by ID
 * and stores it in the activity's fields. It also wires four views to onViewClicked through
 * debouncing click listeners. unbind reverses all of this and may be called only once.
 */
package com.dorvetix.fengs.txdashi.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class PhotoStickerActivity_ViewBinding implements Unbinder {
    private PhotoStickerActivity target;

    /**
     * Each clickable view is kept so unbind can later detach its listener.
     */
    private View view7f0900a1;
    private View view7f09022a;
    private View view7f0900ac;
    private View view7f0900aa;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have
     * inflated the layout before binding.
     */
    public PhotoStickerActivity_ViewBinding(PhotoStickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoStickerActivity_ViewBinding(final PhotoStickerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in its message, if the ID is missing or
        // the view has another type.
        target.rlAppstatusBar = Utils.findRequiredViewAsType(source, R.id.app_status_bar, "field 'rlAppstatusBar'", RelativeLayout.class);
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
        target.mLlNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'mLlNone'", LinearLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.ll_workspace, "field 'mainLayout'", LinearLayout.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frame_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.frame_viewpager, "field 'mViewpager'", CustomViewPager.class);
        // The same view variable is reused for each clickable view, and each one is stored in its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.iv_replace, "method 'onViewClicked'");
        view7f09022a = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
        // onViewClicked, which then switches on the view's ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        view7f0900ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_photo, "method 'onViewClicked'");
        view7f0900aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoStickerActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the bound views be released along with the activity.
        target.rlAppstatusBar = null;
        target.rlPhoto = null;
        target.mLlNone = null;
        target.mainLayout = null;
        target.mTablayout = null;
        target.mViewpager = null;

        // Listeners are removed so the clickable views no longer hold this binding or the
        // activity.
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;
        view7f0900aa.setOnClickListener(null);
        view7f0900aa = null;
    }
}
