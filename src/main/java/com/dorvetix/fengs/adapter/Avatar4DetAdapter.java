package com.dorvetix.fengs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.TkAdData;

import java.util.List;

/**
 * One row per image set (lazily loaded tab list): its title and the first three pictures. The whole card (ll_det) is a
 * child click that opens it.
 */
public class Avatar4DetAdapter extends BaseQuickAdapter<TkAdData, BaseViewHolder> {

    public Avatar4DetAdapter(List<TkAdData> data) {
        super(R.layout.item_avatar_det, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TkAdData item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .addOnClickListener(R.id.ll_det);
        Avatar2DetAdapter.bindImgs(mContext, helper, item.getImgs());
    }
}
