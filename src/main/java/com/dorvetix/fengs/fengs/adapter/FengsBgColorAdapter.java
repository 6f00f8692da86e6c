/*
 * Binds category rows of background colours through DressupCateAdapter, which creates one inner
 * ColorAdapter per row and lays it out as a six-column grid through setUpList. Each swatch is a
 * GradientDrawable. Gradient-type items take a gradient read from the org_generalattr JSON. Other
 * items take a solid fill from org_color, or light grey when that colour string cannot be parsed.
 */
package com.dorvetix.fengs.fengs.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanCateDressups;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.api.entity.EntityGradient;
import com.dorvetix.fengs.util.Utils;
import com.google.gson.Gson;

import java.util.List;

/**
 * Background colours grouped by category: each row shows the category title and a six-column
 * grid of its colours, drawn as a solid square or, for gradient items, as the gradient described
 * by org_generalattr. A tap on a colour goes to the OnAdapterChildClickListener.
 */
public class FengsBgColorAdapter extends DressupCateAdapter {
    private static final int SPAN_COUNT = 6;

    /**
     * The raw list is cast unchecked, so its elements must be BeanCateDressups.Bean; any other
     * type shows up later as a ClassCastException when rows are bound.
     */
    @SuppressWarnings("unchecked")
    public FengsBgColorAdapter(List data) {
        super(R.layout.item_fengs_bg_cate, (List<BeanCateDressups.Bean>) data, R.id.rv_items);
    }

    /**
     * Delegates to the shared child listener, so a tapped swatch arrives as its BeanDressups.Bean.
     */
    public void setOnAdapterChildClickListener(OnAdapterChildClickListener onAdapterChildClickListener) {
        setChildClickListener(onAdapterChildClickListener);
    }

    @Override
    protected void setUpList(RecyclerView list) {
        setUpGrid(list, SPAN_COUNT);
    }

    @Override
    protected BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> newItemAdapter(List<BeanDressups.Bean> dressups) {
        return new ColorAdapter(dressups);
    }

    public interface OnAdapterChildClickListener extends OnChildClickListener {
    }

    /** One colour swatch with a VIP badge. */
    static class ColorAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

        ColorAdapter(List<BeanDressups.Bean> data) {
            super(R.layout.item_fengs_bg_color, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
            ImageView iv = helper.getView(R.id.iv);
            helper.getView(R.id.iv_vip_lock).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
            GradientDrawable drawable = null;
            // Only gradient-type items with a non-empty attribute string try the gradient; all
            // others go straight to the solid fill.
            if (item.getType() == Const.QQPLAY_TYPE_GRADIENT_COLOR && !Utils.isEmptyString(item.getOrg_generalattr())) {
                try {
                    EntityGradient grad = new Gson().fromJson(item.getOrg_generalattr(), EntityGradient.class);
                    drawable = new GradientDrawable(grad.gradType2Orientation(grad.getGradType()), grad.toColors(grad.getColors()));
                } catch (RuntimeException e) {
                    drawable = null;
                }
            }
            if (drawable == null) {
                drawable = new GradientDrawable();
                drawable.setColor(parseColor(item.getOrg_color()));
            }
            iv.setImageDrawable(drawable);
        }

        /**
         * Returns Color.LTGRAY when Color.parseColor rejects the string, e.g. "#12", so a bad
         * value shows a grey square instead of stopping the list.
         */
        private static int parseColor(String color) {
            try {
                return Color.parseColor(color);
            } catch (RuntimeException e) {
                return Color.LTGRAY;
            }
        }
    }
}
