package com.dorvetix.fengs.fengs.adapter;

import android.content.Context;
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
 * Shared part of the dressups-by-category lists (FengsBgColorAdapter, FengsBgPhotoAdapter,
 * KapianBgAdapter): each row shows the category title and, in its inner list, the category's
 * dressups; a tap on a dressup goes to the child click listener.
 */
public abstract class DressupCateAdapter extends BaseQuickAdapter<BeanCateDressups.Bean, BaseViewHolder> {

    /** Gets the dressup tapped in a row. */
    public interface OnChildClickListener {
        void onChildClick(BeanDressups.Bean bean);
    }

    private final int listId;
    private OnChildClickListener childClickListener;

    /** layout: the row; listId: the row's inner RecyclerView. */
    protected DressupCateAdapter(int layout, List<BeanCateDressups.Bean> data, int listId) {
        super(layout, data);
        this.listId = listId;
    }

    protected void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /** Gives a row's new inner list its layout manager. */
    protected abstract void setUpList(RecyclerView list);

    /** The inner adapter of a row, showing dressups. */
    protected abstract BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> newItemAdapter(List<BeanDressups.Bean> dressups);

    @Override
    protected void convert(BaseViewHolder helper, BeanCateDressups.Bean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView list = helper.getView(listId);
        List<BeanDressups.Bean> dressups = item.getDressups() == null
                ? new ArrayList<BeanDressups.Bean>() : item.getDressups();
        // A recycled row keeps its inner adapter; only the data changes.
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> inner =
                (BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder>) list.getAdapter();
        if (inner == null) {
            setUpList(list);
            inner = newItemAdapter(dressups);
            inner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BeanDressups.Bean bean = (BeanDressups.Bean) adapter.getItem(position);
                    if (bean != null && childClickListener != null) {
                        childClickListener.onChildClick(bean);
                    }
                }
            });
            list.setAdapter(inner);
        } else {
            inner.setNewData(dressups);
        }
    }

    /** Lays a row's inner list out as a grid of spanCount columns that leaves scrolling to the page. */
    protected void setUpGrid(RecyclerView list, int spanCount) {
        list.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        list.setNestedScrollingEnabled(false);
    }

    /** Loads a dressup's cover into iv, centre-cropped, with the loading colour until it is there. */
    protected static void loadCover(Context context, BeanDressups.Bean item, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.color.loading_color);
        requestOptions.error(R.color.loading_color);
        requestOptions.centerCrop();
        Glide.with(context).load(Utils.setUri(item.getCover())).apply(requestOptions).into(iv);
    }
}
