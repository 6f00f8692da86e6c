package com.dorvetix.fengs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * Square grid of dressups (frames, stickers, templates) with spanCount columns. A selected item
 * gets a border, a VIP item a lock mark; a local "function" item shows its own icon instead of a
 * cover.
 */
public class FrameAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    private final int spanCount;

    public FrameAdapter(List<BeanDressups.Bean> data, int spanCount) {
        super(R.layout.item_ds_frame, data);
        this.spanCount = spanCount <= 0 ? 4 : spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        RelativeLayout rlSelect = helper.getView(R.id.rl_select);
        ImageView iv = helper.getView(R.id.iv);
        ImageView ivVip = helper.getView(R.id.iv_vip_lock);

        // spanCount + 1 gaps of photo_lr_margin (edges included), the rest shared by the columns.
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        int side = (XDensityUtils.getScreenWidth() - (spanCount + 1) * margin) / spanCount;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        lp.width = side;
        lp.height = side;
        iv.setLayoutParams(lp);

        if (item.isFuncIcon()) {
            iv.setImageResource(item.getResIdIcon());
            ivVip.setVisibility(View.GONE);
        } else {
            XGlideUtils.glideCenterCrop(mContext, item.getCover(), iv);
            ivVip.setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
        }
        rlSelect.setSelected(item.isSelected());
    }
}
