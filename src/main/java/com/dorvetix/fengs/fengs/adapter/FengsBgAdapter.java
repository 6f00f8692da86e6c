/*
 * Fills each cell of a grid of background dressups: the cover from Glide, a VIP badge shown only
 * when the dressup needs VIP, and an accent-coloured frame around the item whose selected flag is
 * set.
 */
package com.dorvetix.fengs.fengs.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.Utils;

import java.util.List;

/**
 * Background images of the gallery grid: the cover, a VIP badge, and a frame on the selected one.
 */
public class FengsBgAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    public FengsBgAdapter(List<BeanDressups.Bean> data) {
        super(R.layout.item_fengs_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        ImageView iv = helper.getView(R.id.iv);
        helper.getView(R.id.iv_vip_lock).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
        // The frame is a background colour behind the cover. Recycled cells are rebound here, so
        // the transparent branch is what clears the frame left by an item that was selected
        // before.
        helper.getView(R.id.rl_select).setBackgroundColor(mContext.getResources().getColor(
                item.isSelected() ? R.color.colorAccent : R.color.transparent));

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.color.loading_color);
        requestOptions.error(R.color.loading_color);
        Glide.with(mContext).load(Utils.setUri(item.getCover())).apply(requestOptions).into(iv);
    }
}
