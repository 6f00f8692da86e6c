// Stand-in for the photo-picker library's PhotoAdapter (com.xiaopo.flying.poiphoto.ui.adapter): a grid of
// square photo cells; a tap marks a photo (overlay drawable) or unmarks it and tells the listeners.
package com.xiaopo.flying.poiphoto.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xiaopo.flying.poiphoto.datatype.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(Photo photo, int position);
    }

    public interface OnPhotoUnSelectedListener {
        void onPhotoUnSelected(Photo photo, int position);
    }

    private final List<Photo> photos = new ArrayList<>();
    private final Set<Integer> selected = new LinkedHashSet<>();
    private int selectedResId;
    private OnPhotoSelectedListener onPhotoSelectedListener;
    private OnPhotoUnSelectedListener onPhotoUnSelectedListener;

    /** Drawable laid over a marked photo. */
    public void setSelectedResId(int resId) {
        this.selectedResId = resId;
        notifyDataSetChanged();
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        this.onPhotoSelectedListener = listener;
    }

    public void setOnPhotoUnSelectedListener(OnPhotoUnSelectedListener listener) {
        this.onPhotoUnSelectedListener = listener;
    }

    /** Unmarks the photo at position. */
    public void removeSelected(int position) {
        if (selected.remove(position)) notifyItemChanged(position);
    }

    /** Shows the list; marks beyond its end are dropped. */
    public void refreshData(List<Photo> list) {
        photos.clear();
        if (list != null) photos.addAll(list);
        List<Integer> keep = new ArrayList<>();
        for (Integer p : selected) if (p < photos.size()) keep.add(p);
        selected.clear();
        selected.addAll(keep);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(new SquareCell(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int position) {
        Photo photo = photos.get(position);
        Glide.with(holder.photo.getContext()).load(new File(photo.getPath())).centerCrop().into(holder.photo);
        boolean marked = selected.contains(position);
        if (marked && selectedResId != 0) holder.mark.setImageResource(selectedResId);
        holder.mark.setVisibility(marked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= photos.size()) return;
                Photo p = photos.get(pos);
                if (selected.remove(pos)) {
                    notifyItemChanged(pos);
                    if (onPhotoUnSelectedListener != null) onPhotoUnSelectedListener.onPhotoUnSelected(p, pos);
                } else {
                    selected.add(pos);
                    notifyItemChanged(pos);
                    if (onPhotoSelectedListener != null) onPhotoSelectedListener.onPhotoSelected(p, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView mark;

        PhotoViewHolder(SquareCell cell) {
            super(cell);
            photo = cell.photo;
            mark = cell.mark;
        }
    }

    /** A cell as tall as it is wide: the photo with the mark over it. */
    static class SquareCell extends FrameLayout {
        final ImageView photo;
        final ImageView mark;

        SquareCell(Context context) {
            super(context);
            int gap = (int) (context.getResources().getDisplayMetrics().density);
            setPadding(gap, gap, gap, gap);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            photo = new ImageView(context);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mark = new ImageView(context);
            mark.setScaleType(ImageView.ScaleType.FIT_XY);
            mark.setVisibility(GONE);
            addView(mark, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
