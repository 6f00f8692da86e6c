/*
 * Draws each canvas ratio entity as an icon above its caption. The entity's selected flag picks
 * the selected or default icon and the accent or gray caption colour.
 */
package com.dorvetix.fengs.dhcele.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.dhcele.object.PlusCanvasSizeEntity;

import java.util.List;

/**
 * Grid of canvas ratios: the ratio's icon (the selected icon for the chosen one) above its caption.
 */
public class PlusCanvasSizeAdapter extends BaseQuickAdapter<PlusCanvasSizeEntity, BaseViewHolder> {

    public PlusCanvasSizeAdapter(List<PlusCanvasSizeEntity> data) {
        super(R.layout.item_plus_canvas_size, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlusCanvasSizeEntity item) {
        ImageView iv = helper.getView(R.id.iv);
        // Icon and colour are set on every bind because cells are recycled. To move the selection,
        // update the entities' flags and notify the adapter.
        iv.setImageResource(item.isSelected() ? item.getSelIconRes() : item.getDefIconRes());
        helper.setText(R.id.tv, item.getTitle());
        helper.setTextColor(R.id.tv, mContext.getResources().getColor(item.isSelected() ? R.color.colorAccent : R.color.normal_font_gray_color));
    }
}
