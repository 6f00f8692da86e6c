package com.dorvetix.fengs.chicps.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.entity.PickColor;

import java.util.List;

/**
 * Colour swatches for the background colour picker: each cell (iv) is filled with its colour, and
 * VIP-only colours carry a "VIP" tag.
 */
public class PickColorAdapter extends BaseQuickAdapter<PickColor, BaseViewHolder> {

    public PickColorAdapter(List<PickColor> data) {
        super(R.layout.item_pick_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickColor item) {
        helper.setBackgroundColor(R.id.iv, item.getColor())
                .setGone(R.id.tv_vip, item.isNeed_vip());
    }
}
