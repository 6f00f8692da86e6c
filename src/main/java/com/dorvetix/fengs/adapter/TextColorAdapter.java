/*
 * Binds text-colour choices to square item_color_frame tiles, seven per row when layoutType is 0
 * and eight otherwise. Items of type QQPLAY_TYPE_TEXT_COLOR show their org_color as the tile
 * background, and all other items load their cover with Glide. The VIP lock badge and the selected
 * state come from each item.
 */
package com.dorvetix.fengs.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.MathUtil;

import java.util.List;

public class TextColorAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    /**
     * A value of 0 selects seven columns; any other value gives eight.
     */
    private final int layoutType;
    private ImageView mIv;
    private ImageView ivVip;

    public TextColorAdapter(List<BeanDressups.Bean> data, int layoutType) {
        super(R.layout.item_color_frame, data);
        this.layoutType = layoutType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        ivVip = (ImageView) helper.getView(R.id.iv_vip_lock);
        RelativeLayout rl_select = (RelativeLayout) helper.getView(R.id.rl_select);

        if (item.isNeed_vip()) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        mIv = (ImageView) helper.getView(R.id.iv);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIv.getLayoutParams();

        //8个，margin 7份
        int space = 8;
        if (layoutType == 0) {
            //7个，margin 6份
            space = 7;
        }

        int widthPix = XDensityUtils.getScreenWidth();
        // There are space - 1 margins between space columns.
        int lr_margin = (space - 1) * mContext.getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        widthPix = widthPix - lr_margin;
        // The usable width is split into columns and cast to int, and then two stroke widths come
        // off. For example, with a screen of 1080, a margin of 10, eight columns and a stroke of
        // 2: (1080 - 70) / 8 = 126.25, cast to 126, minus 4 gives 122 px.
        widthPix = (int) MathUtil.div(widthPix, space);
        widthPix = widthPix - (mContext.getResources().getDimensionPixelSize(R.dimen.photo_stroke_width) * 2);

        lp.width = widthPix;
        lp.height = widthPix;
        mIv.setLayoutParams(lp);


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.color.loading_color);
        requestOptions.error(R.color.loading_color);

        if (item.getType() == Const.QQPLAY_TYPE_TEXT_COLOR) {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and some colour names; any other string,
            // or null, throws, so org_color must hold a valid colour for this type.
            mIv.setBackgroundColor(Color.parseColor(item.getOrg_color()));
        } else {
            // The loading_color placeholder shows while loading and also stays on failure.
            Glide.with(mContext).load(Utils.setUri(item.getCover())).apply(requestOptions).into(mIv);
        }

        rl_select.setSelected(item.isSelected());
    }

}
