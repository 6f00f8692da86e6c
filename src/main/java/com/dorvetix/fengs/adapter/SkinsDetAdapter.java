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
 * Cells of a skin set in a two-column grid: the picture (tap = preview) and a save button.
 * Skins are tall pictures, so a cell is 16:9 upright.
 */
public class SkinsDetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SkinsDetAdapter(List<String> data) {
        super(R.layout.item_det_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.a_det_iv);
        int cellWidth = (XDensityUtils.getScreenWidth() - XDensityUtils.dp2px(30)) / 2;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = cellWidth * 16 / 9;
        imageView.setLayoutParams(lp);
        Glide.with(mContext).load(Utils.setUri(item)).into(imageView);
        helper.addOnClickListener(R.id.a_det_iv)
                .addOnClickListener(R.id.a_det_btn);
    }
}
