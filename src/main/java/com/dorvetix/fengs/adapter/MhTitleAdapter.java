/*
 * A vlayout section that inflates item_mh_title and writes the set's title into it on each bind.
 * MhSectionAdapter keeps the count, LayoutHelper and view type, and every position shows the same
 * title.
 */
package com.dorvetix.fengs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;

/**
 * Home feed section: the title line above one picture set.
 */
public class MhTitleAdapter extends MhSectionAdapter<MhTitleAdapter.ViewHolder> {
    private final GetAvatarsData.ResultBean datas;

    public MhTitleAdapter(Context context, LayoutHelper layoutHelper, int count, int viewType,
                          GetAvatarsData.ResultBean datas) {
        super(context, layoutHelper, count, viewType);
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_mh_title));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is not used, and the title is read at bind time from the set passed in.
        holder.title.setText(datas.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        /**
         * Looks up tv_mh_title once for each inflated view, so rebinding skips findViewById.
         */
        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_mh_title);
        }
    }
}
