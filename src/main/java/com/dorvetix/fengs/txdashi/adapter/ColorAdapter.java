/*
 * Binds colour swatches: each item's org_color becomes the swatch background, and its need_vip and
 * selected flags drive the lock mark and selection state.
 */
package com.dorvetix.fengs.txdashi.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;

import java.util.List;

/** Horizontal row of colour swatches (org_color); the chosen one is framed, VIP ones are marked. */
public class ColorAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    public ColorAdapter(List<BeanDressups.Bean> data) {
        super(R.layout.item_stroke_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        RelativeLayout rlSelect = helper.getView(R.id.rl_select);
        ImageView iv = helper.getView(R.id.iv);
        // Color.parseColor throws on null or unknown text such as "#12". Both cases are caught
        // here, leaving the swatch white, while "#FF0000" gives red.
        int color = Color.WHITE;
        try {
            color = Color.parseColor(item.getOrg_color());
        } catch (RuntimeException ignored) {
            // not a colour: keep white
        }
        iv.setBackgroundColor(color);
        helper.getView(R.id.iv_vip_lock).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
        // Selection lives in the item, so callers change selected and notify the adapter to move
        // the mark.
        rlSelect.setSelected(item.isSelected());
    }
}
