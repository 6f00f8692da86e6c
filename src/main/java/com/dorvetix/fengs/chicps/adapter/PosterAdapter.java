package com.dorvetix.fengs.chicps.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * Poster templates in a grid of spanCount square tiles (the screen width less the photo_lr_margin
 * gaps between them), with a VIP mark and the frame of the picked one.
 */
public class PosterAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    private final int mSpanCount;

    public PosterAdapter(List<BeanDressups.Bean> data, int spanCount) {
        super(R.layout.item_poster, data);
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        ImageView iv = helper.getView(R.id.iv);
        int gap = mContext.getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = (XDensityUtils.getScreenWidth() - gap * (mSpanCount + 1)) / mSpanCount;
        lp.height = lp.width;
        iv.setLayoutParams(lp);
        XGlideUtils.glideCenterCrop(mContext, item.getCover(), iv);
        helper.getView(R.id.iv_vip).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.rl_select).setSelected(item.isSelected());
    }
}
