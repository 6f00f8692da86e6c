/*
 * Binds category rows of background patterns through DressupCateAdapter: each row gets one
 * PhotoAdapter laid out as a grid of spanCount columns, and each cell loads the pattern cover
 * centre-cropped with a VIP badge when needed.
 */
package com.dorvetix.fengs.fengs.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanCateDressups;
import com.dorvetix.fengs.global.api.bean.BeanDressups;

import java.util.List;

/**
 * Background patterns grouped by category: each row shows the category title and a grid of its
 * pattern covers (spanCount columns, 4 unless given). A tap on a pattern goes to the
 * OnAdapterChildClickListener.
 */
public class FengsBgPhotoAdapter extends DressupCateAdapter {
    /**
     * Read by setUpList only when a row's inner list gets its first adapter.
     */
    private final int spanCount;

    public FengsBgPhotoAdapter(List data) {
        this(data, 4);
    }

    @SuppressWarnings("unchecked")
    public FengsBgPhotoAdapter(List data, int spanCount) {
        super(R.layout.item_fengs_bg_cate, (List<BeanCateDressups.Bean>) data, R.id.rv_items);
        this.spanCount = spanCount;
    }

    public void setOnAdapterChildClickListener(OnAdapterChildClickListener onAdapterChildClickListener) {
        setChildClickListener(onAdapterChildClickListener);
    }

    @Override
    protected void setUpList(RecyclerView list) {
        setUpGrid(list, spanCount);
    }

    @Override
    protected BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> newItemAdapter(List<BeanDressups.Bean> dressups) {
        return new PhotoAdapter(dressups);
    }

    public interface OnAdapterChildClickListener extends OnChildClickListener {
    }

    /** One pattern cover with a VIP badge. */
    static class PhotoAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

        PhotoAdapter(List<BeanDressups.Bean> data) {
            // Reuses the colour swatch cell layout, so a pattern cell has the same ids (iv,
            // iv_vip_lock) as a colour cell.
            super(R.layout.item_fengs_bg_color, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
            ImageView iv = helper.getView(R.id.iv);
            helper.getView(R.id.iv_vip_lock).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
            loadCover(mContext, item, iv);
        }
    }
}
