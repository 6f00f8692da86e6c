/*
 * Connects PhotoCreateActivity's three bound view fields and its onViewClicked handler to views
 * found by id, and undoes that in unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument form accepts any root view. A missing view or one of
 * the wrong type fails in Utils at bind time, with the quoted field or method name in the message.
 */
package com.dorvetix.fengs.fengs.act;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.dorvetix.fengs.R;

public class PhotoCreateActivity_ViewBinding implements Unbinder {
    private PhotoCreateActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View view7f0901e0;
    private View view7f09022e;

    public PhotoCreateActivity_ViewBinding(PhotoCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoCreateActivity_ViewBinding(final PhotoCreateActivity target, View source) {
        this.target = target;

        View view;
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.shapedImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'shapedImageView'", ShapedImageView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a_tablayout, "field 'mTablayout'", CommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0901e0 = view;
        // Both iv_back and iv_save forward to the same onViewClicked, which switches on the view
        // id; DebouncingOnClickListener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
        view7f09022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRl = null;
        target.shapedImageView = null;
        target.mTablayout = null;

        view7f0901e0.setOnClickListener(null);
        view7f0901e0 = null;
        view7f09022e.setOnClickListener(null);
        view7f09022e = null;
    }
}
