package com.dorvetix.fengs.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * Two-column image grid: cover, title and a like button with the like count. avatar_like_ll is a
 * child click; a liked item shows its like in the accent colour.
 */
public class AvatarAdapter extends BaseQuickAdapter<MhimagesData.ResultBean, BaseViewHolder> {

    public AvatarAdapter(List<MhimagesData.ResultBean> data) {
        super(R.layout.item_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MhimagesData.ResultBean item) {
        XGlideUtils.glideCenterCrop(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_good, (item.isIs_good() ? "已赞 " : "赞 ") + item.getGood())
                .setTextColor(R.id.tv_good, mContext.getResources().getColor(
                        item.isIs_good() ? R.color.colorAccent : R.color.normal_font_gray_color))
                .addOnClickListener(R.id.avatar_like_ll);
    }
}
