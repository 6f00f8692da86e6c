/*
 * Binds each product to an item_cover_title cell, with BaseQuickAdapter calling convert for every
 * bound cell.
 */
package com.dorvetix.fengs.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.MhproductsData;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * Two-column product grid of the "美化" home: cover and title of each product.
 */
public class MhAdapter extends BaseQuickAdapter<MhproductsData.ResultBean, BaseViewHolder> {

    public MhAdapter(List<MhproductsData.ResultBean> data) {
        super(R.layout.item_cover_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MhproductsData.ResultBean item) {
        // Cells are reused, so the cover is loaded again on every bind, center-cropped to fill
        // iv_cover.
        XGlideUtils.glideCenterCrop(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
