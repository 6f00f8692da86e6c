package com.dorvetix.fengs.sskuolie.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanCateDressups;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Card backgrounds ("卡片背景") grouped by category: each row shows the category title and a
 * horizontal strip of its backgrounds. A tap on a background is handed to the
 * OnAdapterChildClickListener with that background.
 */
public class KapianBgAdapter extends BaseQuickAdapter<BeanCateDressups.Bean, BaseViewHolder> {

    private OnAdapterChildClickListener onAdapterChildClickListener;

    public KapianBgAdapter(List<BeanCateDressups.Bean> data) {
        super(R.layout.item_kapian_bg_cate, data);
    }

    public void setOnAdapterChildClickListener(OnAdapterChildClickListener onAdapterChildClickListener) {
        this.onAdapterChildClickListener = onAdapterChildClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCateDressups.Bean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        RecyclerView rvKapian = (RecyclerView) helper.getView(R.id.rv_kapian);
        List<BeanDressups.Bean> dressups = item.getDressups() == null
                ? new ArrayList<BeanDressups.Bean>() : item.getDressups();
        // A recycled row keeps its inner adapter; only the data changes.
        KapianAdapter inner = (KapianAdapter) rvKapian.getAdapter();
        if (inner == null) {
            rvKapian.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            inner = new KapianAdapter(dressups);
            inner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BeanDressups.Bean bean = (BeanDressups.Bean) adapter.getItem(position);
                    if (bean != null && onAdapterChildClickListener != null) {
                        onAdapterChildClickListener.onChildClick(bean);
                    }
                }
            });
            rvKapian.setAdapter(inner);
        } else {
            inner.setNewData(dressups);
        }
    }

    public interface OnAdapterChildClickListener {
        void onChildClick(BeanDressups.Bean bean);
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

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.color.loading_color);
            requestOptions.error(R.color.loading_color);
            requestOptions.centerCrop();
            Glide.with(mContext).load(Utils.setUri(item.getCover())).apply(requestOptions).into(iv);
        }
    }
}
