package com.dorvetix.fengs.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvetix.fengs.mvp.bean.UserViewInfo;
import com.dorvetix.fengs.qmeihua.act.AvatarViewActivity;
import com.dorvetix.fengs.util.Utils;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared work of the home feed's image rows (MhAvaterAdapter, MhAvater2Adapter,
 * MhAvater3Adapter): fills a fixed row of image cells from a set's pictures and opens the paged
 * preview at the tapped picture.
 */
final class MhImages {

    private MhImages() {
    }

    /**
     * Sizes the cells to width x height px, loads imgs into them in order and hides the cells
     * that have no picture. A tap opens the preview of all pictures at the tapped one.
     */
    static void bind(final Context context, ImageView[] cells, final List<String> imgs, int width, int height) {
        int count = imgs == null ? 0 : imgs.size();
        for (int i = 0; i < cells.length; i++) {
            ImageView cell = cells[i];
            ViewGroup.LayoutParams lp = cell.getLayoutParams();
            lp.width = width;
            lp.height = height;
            cell.setLayoutParams(lp);
            if (i < count) {
                cell.setVisibility(View.VISIBLE);
                Glide.with(context).load(Utils.setUri(imgs.get(i))).into(cell);
                final int index = i;
                final ImageView[] all = cells;
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preview(context, all, imgs, index);
                    }
                });
            } else {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
            }
        }
    }

    private static void preview(Context context, ImageView[] cells, List<String> imgs, int index) {
        if (!(context instanceof Activity)) {
            return;
        }
        List<UserViewInfo> infos = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            UserViewInfo info = new UserViewInfo(Utils.setUri(imgs.get(i)));
            Rect bounds = new Rect();
            if (i < cells.length) {
                cells[i].getGlobalVisibleRect(bounds);
            }
            info.setBounds(bounds);
            infos.add(info);
        }
        GPreviewBuilder.from((Activity) context)
                .to(AvatarViewActivity.class)
                .setData(infos)
                .setCurrentIndex(index)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }
}
