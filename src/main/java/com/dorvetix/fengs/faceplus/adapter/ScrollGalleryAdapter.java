/*
 * Shows hot templates in a RecyclerView as cover cards with titles. It inflates
 * item_scroll_gallery per holder and binds the cover and title per position. A tap forwards the
 * bound position to an optional OnGalleryListener, which the screen uses to look the item up in
 * its own list.
 */
package com.dorvetix.fengs.faceplus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/** Gallery of hot templates: a cover card with its title; a tap reports the item's position in the list. */
public class ScrollGalleryAdapter extends RecyclerView.Adapter<ScrollGalleryAdapter.ViewHolder> {

    public interface OnGalleryListener {
        void onClickItem(int position);
    }

    /**
     * The caller's list is kept by reference, so changes to it show after the adapter is notified.
     * A null list counts as empty.
     */
    private final List<BeanDressups.Bean> data;
    private OnGalleryListener onGalleryListener;

    public ScrollGalleryAdapter(List<BeanDressups.Bean> data) {
        this.data = data;
    }

    public void setOnGalleryListener(OnGalleryListener onGalleryListener) {
        this.onGalleryListener = onGalleryListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        BeanDressups.Bean item = data.get(position);
        XGlideUtils.glideCenterCrop(holder.itemView.getContext(), item.getCover(), holder.iv);
        holder.tvTitle.setText(item.getTitle());
        // A new listener is set on each bind, replacing the one left on a recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; taps are ignored until one is set.
                if (onGalleryListener != null) {
                    onGalleryListener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the cover and title views once per inflated row, so binds skip findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv;
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
