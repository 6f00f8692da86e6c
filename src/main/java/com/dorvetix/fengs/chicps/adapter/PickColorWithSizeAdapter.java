package com.dorvetix.fengs.chicps.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.entity.PickColor;

import java.util.List;

/** Colour swatches of a poster that can change colour: one round swatch per colour. */
public class PickColorWithSizeAdapter extends BaseQuickAdapter<PickColor, BaseViewHolder> {

    public PickColorWithSizeAdapter(List<PickColor> data) {
        super(R.layout.item_pick_color_size, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickColor item) {
        helper.setBackgroundColor(R.id.iv, item.getColor());
    }
}
