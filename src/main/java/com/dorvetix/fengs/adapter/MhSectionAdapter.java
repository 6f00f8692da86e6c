package com.dorvetix.fengs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Shared part of the home feed's vlayout sections (MhBannerAdapter, MhProductsAdapter,
 * MhTitleAdapter, the picture rows and MhAvaterTagAdapter): each section keeps the LayoutHelper,
 * item count and view type it was built with and inflates its items from mContext.
 */
abstract class MhSectionAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {
    protected final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final int mCount;
    private final int mViewType;

    MhSectionAdapter(Context context, LayoutHelper layoutHelper, int count, int viewType) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /** Inflates an item layout for parent without attaching it. */
    View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }
}
