/*
 * Connects VipBuyPlusActivity's annotated fields to views found under a root view, and routes
 * clicks on the pay and close views to onViewClicked. unbind reverses this. The one-argument
 * constructor uses the activity window's decor view as the root.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.zhuang.zbannerlibrary.ZBanner;

public class VipBuyPlusActivity_ViewBinding implements Unbinder {
    private VipBuyPlusActivity target;

    private View tvPayView;
    private View ivCloseView;

    public VipBuyPlusActivity_ViewBinding(VipBuyPlusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipBuyPlusActivity_ViewBinding(final VipBuyPlusActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout; the string names the
        // field in the error message.
        target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
        target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
        target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.weather_recyclerview, "field 'cRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.zBanner = Utils.findRequiredViewAsType(source, R.id.zBanner, "field 'zBanner'", ZBanner.class);
        // The close view is bound only for its click. The activity has no field for it and looks
        // it up with findViewById.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VipBuyPlusActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleRl = null;
        target.tvVipTitle = null;
        target.cRecyclerView = null;
        target.tvPay = null;
        target.zBanner = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
