/*
 * Binds each BeanDressups.Bean in the list given to BaseQuickAdapter to one item_puzzle_bg_my row;
 * convert runs for every row as it is shown.
 */
package com.dorvetix.fengs.pintu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/** The user's liked poster templates: the cover, a VIP mark, and the frame of the template in use. */
public class PuzzleBgMyAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    public PuzzleBgMyAdapter(List<BeanDressups.Bean> data) {
        super(R.layout.item_puzzle_bg_my, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        // The selected frame only mirrors item.isSelected(), so the host changes the beans' flags
        // and notifies the adapter to move it.
        XGlideUtils.glide(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv));
        helper.getView(R.id.iv_vip).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.rl_select).setSelected(item.isSelected());
    }
}
