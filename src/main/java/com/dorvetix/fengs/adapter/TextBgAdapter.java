/*
 * Binds text-background choices to item_text_bg tiles. Each tile gets a VIP badge when the item
 * needs VIP, a cover sized as a 9:16 portrait tile to fit three per row, and a selected state from
 * the item. The cover is loaded with Picasso through a ScaleTransformation given the tile size.
 */
package com.dorvetix.fengs.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.ppword.utils.ScaleTransformation;
import com.dorvetix.fengs.util.XDensityUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TextBgAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {
    private RoundedImageView mIv;
    private ImageView ivVip;

    public TextBgAdapter(List<BeanDressups.Bean> data) {
        super(R.layout.item_text_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        ivVip = (ImageView) helper.getView(R.id.iv_vip);
        RelativeLayout rl_select = (RelativeLayout) helper.getView(R.id.rl_select);

        if (item.isNeed_vip()) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        mIv = (RoundedImageView) helper.getView(R.id.iv);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIv.getLayoutParams();

        int space = 2;
        // Two photo_lr_margin gaps are taken from the screen width before it is split into three
        // columns, and each column then loses another dp2px(2).
        int horizontalSpace = space * mContext.getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        lp.width = (XDensityUtils.getScreenWidth() - horizontalSpace) / 3 - XDensityUtils.dp2px(2);
        // Dividing by 9 before multiplying makes the height a multiple of 16; a width of 340 gives
        // 37 * 16 = 592 px.
        lp.height = ((lp.width / 9) * 16);
        mIv.setLayoutParams(lp);


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.color.loading_color);
        requestOptions.error(R.color.loading_color);

        // RGB_565 stores two bytes per pixel and has no alpha channel, half the memory of
        // ARGB_8888, so transparent covers lose their transparency.
        Picasso.get()
                .load(item.getCover())
                .transform(new ScaleTransformation(lp.width, lp.height))
                .config(Bitmap.Config.RGB_565).into(mIv);

        // The row's selected state follows the item's flag, so changing the selection means
        // updating items and rebinding.
        rl_select.setSelected(item.isSelected());
    }

}
