/*
 * Base of the home feed's picture rows: subclasses pass their layout and column count, and may
 * override cellHeight. onCreateViewHolder inflates that layout and collects the first `columns`
 * cell ids into the holder. onBindViewHolder works out the cell width from the screen width and
 * hands cells, pictures and size to MhImages.bind.
 */
package com.dorvetix.fengs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.util.XDensityUtils;

import java.util.List;

/**
 * Shared part of the home feed's picture rows (MhAvaterAdapter, MhAvater2Adapter,
 * MhAvater3Adapter): one row of `columns` cells (iv_mh_img_1..) with 10dp gaps and 15dp page
 * margins, filled by MhImages. Cells are square unless cellHeight says otherwise.
 */
abstract class MhImageRowAdapter extends MhSectionAdapter<MhImageRowAdapter.ViewHolder> {
    /**
     * Cell ids in column order. columns must not exceed four, or the holder's lookup runs past
     * this array.
     */
    private static final int[] CELL_IDS = {R.id.iv_mh_img_1, R.id.iv_mh_img_2, R.id.iv_mh_img_3, R.id.iv_mh_img_4};

    private final int layout;
    private final int columns;
    private final List<String> imgs;
    private final GetAvatarsData.ResultBean datas;

    MhImageRowAdapter(Context context, LayoutHelper layoutHelper, int count, int viewType,
                      List<String> imgs, GetAvatarsData.ResultBean datas, int layout, int columns) {
        super(context, layoutHelper, count, viewType);
        this.imgs = imgs;
        this.datas = datas;
        this.layout = layout;
        this.columns = columns;
    }

    /** Height in px of a cell width px wide. */
    int cellHeight(int width) {
        // Square by default; MhAvater3Adapter overrides this to give 9:16 cells.
        return width;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, layout), columns);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // On a 1080 px screen at density 3, the 30dp margin is 90 px and each 10dp gap is 30 px.
        // With four columns that gives (1080 - 90 - 90) / 4 = 225 px per cell. Integer division
        // drops any remainder.
        int width = (XDensityUtils.getScreenWidth() - XDensityUtils.dp2px(30) - XDensityUtils.dp2px(10) * (columns - 1)) / columns;
        // cellHeight is asked on every bind, so an override works from the same width.
        MhImages.bind(mContext, holder.cells, imgs, width, cellHeight(width));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView[] cells;

        ViewHolder(View itemView, int columns) {
            super(itemView);
            // The array is sized to columns, so MhImages.bind sizes and fills exactly this many
            // cells.
            cells = new ImageView[columns];
            for (int i = 0; i < columns; i++) {
                cells[i] = (ImageView) itemView.findViewById(CELL_IDS[i]);
            }
        }
    }
}
