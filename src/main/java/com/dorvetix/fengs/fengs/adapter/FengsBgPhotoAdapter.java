package com.dorvetix.fengs.fengs.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanCateDressups;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Background patterns grouped by category: each row shows the category title and a grid of its
 * pattern covers (spanCount columns, 4 unless given). A tap on a pattern goes to the
 * OnAdapterChildClickListener.
 */
public class FengsBgPhotoAdapter extends BaseQuickAdapter<BeanCateDressups.Bean, BaseViewHolder> {
    private final int spanCount;
    private OnAdapterChildClickListener onAdapterChildClickListener;

    public FengsBgPhotoAdapter(List data) {
        this(data, 4);
    }

    @SuppressWarnings("unchecked")
    public FengsBgPhotoAdapter(List data, int spanCount) {
        super(R.layout.item_fengs_bg_cate, (List<BeanCateDressups.Bean>) data);
        this.spanCount = spanCount;
    }

    public void setOnAdapterChildClickListener(OnAdapterChildClickListener onAdapterChildClickListener) {
        this.onAdapterChildClickListener = onAdapterChildClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCateDressups.Bean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView rv = helper.getView(R.id.rv_items);
        List<BeanDressups.Bean> dressups = item.getDressups() == null
                ? new ArrayList<BeanDressups.Bean>() : item.getDressups();
        // A recycled row keeps its inner adapter; only the data changes.
        PhotoAdapter inner = (PhotoAdapter) rv.getAdapter();
        if (inner == null) {
            rv.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            rv.setNestedScrollingEnabled(false);
            inner = new PhotoAdapter(dressups);
            inner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BeanDressups.Bean bean = (BeanDressups.Bean) adapter.getItem(position);
                    if (bean != null && onAdapterChildClickListener != null) {
                        onAdapterChildClickListener.onChildClick(bean);
                    }
                }
            });
            rv.setAdapter(inner);
        } else {
            inner.setNewData(dressups);
        }
    }

    public interface OnAdapterChildClickListener {
        void onChildClick(BeanDressups.Bean bean);
    }

    /** One pattern cover with a VIP badge. */
    static class PhotoAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

        PhotoAdapter(List<BeanDressups.Bean> data) {
            super(R.layout.item_fengs_bg_color, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
            ImageView iv = helper.getView(R.id.iv);
            helper.getView(R.id.iv_vip_lock).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.color.loading_color);
            requestOptions.error(R.color.loading_color);
            requestOptions.centerCrop();
            Glide.with(mContext).load(Utils.setUri(item.getCover())).apply(requestOptions).into(iv);
        }
    }
}
