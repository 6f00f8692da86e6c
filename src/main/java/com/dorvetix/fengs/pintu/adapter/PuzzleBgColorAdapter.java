package com.dorvetix.fengs.pintu.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.compresshelper.StringUtil;

import java.util.List;

/** Background colours of the puzzle: a swatch of org_color, a VIP mark, and the frame of the picked one. */
public class PuzzleBgColorAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    public PuzzleBgColorAdapter(List<BeanDressups.Bean> data) {
        super(R.layout.item_puzzle_bg_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        int color = Color.WHITE;
        if (!StringUtil.isEmpty(item.getOrg_color())) {
            try {
                color = Color.parseColor(item.getOrg_color());
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour shows as white
            }
        }
        helper.getView(R.id.iv).setBackgroundColor(color);
        helper.getView(R.id.iv_vip).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.rl_select).setSelected(item.isSelected());
    }
}
