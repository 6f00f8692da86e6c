package com.dorvetix.fengs.pintu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/** Filters of the puzzle editor: the sample cover with the filter's title, a VIP mark and the frame of the picked one. */
public class PuzzleFilterAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    public PuzzleFilterAdapter(List<BeanDressups.Bean> data) {
        super(R.layout.item_puzzle_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        XGlideUtils.glideCenterCrop(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.getView(R.id.iv_vip).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.rl_select).setSelected(item.isSelected());
    }
}
