/*
 * Looks up NicknameActivity's annotated views by id, casts each to its field type and sends
 * back-button clicks to onViewClicked; unbind clears those fields and the listener again.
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

public class NicknameActivity_ViewBinding implements Unbinder {
    private NicknameActivity target;

    /**
     * Holds the back view only so unbind can remove its listener.
     */
    private View ivBackView;

    public NicknameActivity_ViewBinding(NicknameActivity target) {
        // Binding against the decor view lets lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
        this.target = target;

        // The lookup throws, naming the field, if the id is missing from source or the view is not
        // of the requested type.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_top, "field 'ivSearch'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Repeated taps in quick succession are filtered, so finish is not triggered again by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.n_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.n_viewpager, "field 'mViewpager'", ViewPager.class);
        target.mTitleRl =  Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    }

    @Override
    public void unbind() {
        NicknameActivity target = this.target;
        // Clearing target on the first call makes any later unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.mTablayout = null;
        target.mViewpager = null;
        target.mTitleRl =null;

        // Detaching the listener stops the back view from keeping a reference to the activity
        // after unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
