/*
 * A vlayout section that shows one product per position, taken from products by index. Its item
 * count is the count passed to the constructor, not the list size, so that count must not exceed
 * the list or the get at bind time throws. Each bind sets the title, loads the cover into the icon
 * and replaces the row's click handler.
 */
package com.dorvetix.fengs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.Mh20ProductsData;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * Home feed section: the product entries (icon and name) in the grid the LayoutHelper gives.
 * A tap goes through LogicUtils.clickMh, which checks login / VIP as the product asks and opens
 * the product's screen.
 */
public class MhProductsAdapter extends MhSectionAdapter<MhProductsAdapter.ViewHolder> {
    private final List<Mh20ProductsData.ResultBean> products;

    public MhProductsAdapter(Context context, LayoutHelper layoutHelper, int count, int viewType,
                             List<Mh20ProductsData.ResultBean> products) {
        super(context, layoutHelper, count, viewType);
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_mh_product));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // vlayout's DelegateAdapter passes the position within this section, so it indexes
        // products directly.
        final Mh20ProductsData.ResultBean product = products.get(position);
        holder.title.setText(product.getTitle());
        // The cover goes through Utils.setUri before loading, as the picture rows do with their
        // images.
        XGlideUtils.glide(mContext, Utils.setUri(product.getCover()), holder.icon);
        // The handler is set on every bind, so a reused row opens the product it now shows.
        // product is final so the anonymous listener can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogicUtils.clickMh(mContext, product);
            }
        });
    }

    /**
     * Holds the icon and name views, looked up once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_mh_product);
            title = itemView.findViewById(R.id.tv_mh_product);
        }
    }
}
