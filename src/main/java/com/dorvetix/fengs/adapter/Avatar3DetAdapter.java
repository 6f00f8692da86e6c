package com.dorvetix.fengs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.GetImagesetsData;

import java.util.List;

/**
 * One row per image set: its title and the first three pictures. The whole card (ll_det) is a
 * child click that opens it.
 */
public class Avatar3DetAdapter extends BaseQuickAdapter<GetImagesetsData.ResultBean, BaseViewHolder> {

    public Avatar3DetAdapter(List<GetImagesetsData.ResultBean> data) {
        super(R.layout.item_avatar_det, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetImagesetsData.ResultBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .addOnClickListener(R.id.ll_det);
        Avatar2DetAdapter.bindImgs(mContext, helper, item.getImgs());
    }
}
