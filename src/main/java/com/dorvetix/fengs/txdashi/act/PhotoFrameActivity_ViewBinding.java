/*
 * Wires PhotoFrameActivity's views for ButterKnife. The constructor finds seven required views and
 * stores them in the activity's fields. It gives four clickable views debouncing listeners that
 * all forward to onViewClicked, which tells them apart by view id. unbind reverses this once: it
 * nulls those fields and detaches the listeners.
 */
package com.dorvetix.fengs.txdashi.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.CustomViewPager;

public class PhotoFrameActivity_ViewBinding implements Unbinder {
    private PhotoFrameActivity target;
    private View ivReplaceView;
    private View btnCancelView;
    private View btnSureView;
    private View btnSelectPhotoView;

    public PhotoFrameActivity_ViewBinding(PhotoFrameActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoFrameActivity_ViewBinding(final PhotoFrameActivity target, View source) {
        this.target = target;
        // Each required lookup fails with the quoted description if the id is missing or the view
        // has another type.
        target.rlAppstatusBar = Utils.findRequiredViewAsType(source, R.id.app_status_bar, "field 'rlAppstatusBar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhoto'", ImageView.class);
        target.mLlNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'mLlNone'", LinearLayout.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frame_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.frame_viewpager, "field 'mViewpager'", CustomViewPager.class);

        View view;
        // Each clickable view is kept in a field so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.iv_replace, "method 'onViewClicked'");
        ivReplaceView = view;
        // A debouncing listener drops a click that arrives right after another click, so a double
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_photo, "method 'onViewClicked'");
        btnSelectPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoFrameActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAppstatusBar = null;
        target.tvTitle = null;
        target.rlPhoto = null;
        target.mPhoto = null;
        target.mLlNone = null;
        target.mTablayout = null;
        target.mViewpager = null;

        ivReplaceView.setOnClickListener(null);
        ivReplaceView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        btnSelectPhotoView.setOnClickListener(null);
        btnSelectPhotoView = null;
    }
}
