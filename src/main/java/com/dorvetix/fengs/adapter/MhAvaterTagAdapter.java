/*
 * A vlayout section of the home feed, built with its LayoutHelper, item count, view type and one
 * picture set. Every position binds the same set, so any count above one repeats the line. The
 * click handler reads the set only when the link is tapped.
 */
package com.dorvetix.fengs.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.AvatarDetActivity;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;

/**
 * Home feed section: the line under one picture set, with its picture count and "查看全部",
 * which opens the set's detail screen (AvatarDetActivity with id and title, as the search pages
 * open it).
 */
public class MhAvaterTagAdapter extends MhSectionAdapter<MhAvaterTagAdapter.ViewHolder> {
    private final GetAvatarsData.ResultBean datas;

    public MhAvaterTagAdapter(Context context, LayoutHelper layoutHelper, int count, int viewType,
                              GetAvatarsData.ResultBean datas) {
        super(context, layoutHelper, count, viewType);
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_mh_avater_tag));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A set with no picture list counts as 0, giving "共0张"; ten pictures give "共10张".
        int size = datas.getImgs() == null ? 0 : datas.getImgs().size();
        holder.tag.setText("共" + size + "张");
        // The listener is replaced on each bind, so a reused holder never keeps a handler from an
        // earlier bind.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is sent as a String extra, made by joining it with an empty string,
                // whatever type getId returns.
                bundle.putString("id", datas.getId() + "");
                bundle.putString("title", datas.getTitle());
                // The bundle keys "id" and "title" arrive in AvatarDetActivity as its intent
                // extras.
                mContext.startActivity(new Intent(mContext, AvatarDetActivity.class).putExtras(bundle));
            }
        });
    }

    /**
     * Holds the count line and the 查看全部 link, looked up once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tag;
        final TextView more;

        ViewHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tv_mh_tag);
            more = itemView.findViewById(R.id.tv_mh_more);
        }
    }
}
