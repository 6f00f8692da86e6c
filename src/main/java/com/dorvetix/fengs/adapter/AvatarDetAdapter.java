package com.dorvetix.fengs.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;

import java.util.List;

/**
 * Cells of an image set in a two-column staggered grid: the picture (tap = preview) and a save
 * button. The cell height follows the set's image size given with {@link #setWidth(int, int)}.
 */
public class AvatarDetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int imgWidth;
    private int imgHeight;

    public AvatarDetAdapter(List<String> data) {
        super(R.layout.item_det_picture, data);
    }

    /** Width and height of the set's images (0 = unknown: square cells). */
    public void setWidth(int width, int height) {
        this.imgWidth = width;
        this.imgHeight = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.a_det_iv);
        // Two columns with 10dp gaps: (screen - 3 * 10dp) / 2.
        int cellWidth = (XDensityUtils.getScreenWidth() - XDensityUtils.dp2px(30)) / 2;
        int cellHeight = cellWidth;
        if (imgWidth > 0 && imgHeight > 0) {
            cellHeight = cellWidth * imgHeight / imgWidth;
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = cellHeight;
        imageView.setLayoutParams(lp);
        Glide.with(mContext).load(Utils.setUri(item)).into(imageView);
        helper.addOnClickListener(R.id.a_det_iv)
                .addOnClickListener(R.id.a_det_btn);
    }
}
