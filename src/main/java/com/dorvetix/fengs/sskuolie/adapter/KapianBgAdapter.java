package com.dorvetix.fengs.sskuolie.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fengs.adapter.DressupCateAdapter;
import com.dorvetix.fengs.global.api.bean.BeanCateDressups;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.XDensityUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Card backgrounds ("卡片背景") grouped by category: each row shows the category title and a
 * horizontal strip of its backgrounds. A tap on a background is handed to the
 * OnAdapterChildClickListener with that background.
 */
public class KapianBgAdapter extends DressupCateAdapter {

    public KapianBgAdapter(List<BeanCateDressups.Bean> data) {
        super(R.layout.item_kapian_bg_cate, data, R.id.rv_kapian);
    }

    public void setOnAdapterChildClickListener(OnAdapterChildClickListener onAdapterChildClickListener) {
        setChildClickListener(onAdapterChildClickListener);
    }

    @Override
    protected void setUpList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> newItemAdapter(List<BeanDressups.Bean> dressups) {
        return new KapianAdapter(dressups);
    }

    public interface OnAdapterChildClickListener extends OnChildClickListener {
    }

    /**
     * One background of a category: a 3:4 cover, about three and a half per screen width so the
     * strip shows it scrolls, with a VIP badge.
     */
    static class KapianAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

        KapianAdapter(List<BeanDressups.Bean> data) {
            super(R.layout.item_kapian_bg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
            RoundedImageView iv = (RoundedImageView) helper.getView(R.id.iv);
            ImageView ivVip = (ImageView) helper.getView(R.id.iv_vip);
            ivVip.setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);

            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = (int) ((XDensityUtils.getScreenWidth()
                    - mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_15)) / 3.5f);
            lp.height = lp.width * 4 / 3;
            iv.setLayoutParams(lp);

            loadCover(mContext, item, iv);
        }
    }
}
