package com.dorvetix.fengs.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.QskinsBean;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * Two-column skins grid: the first picture of each skin, its title and a like button
 * (avatar_like_ll, a child click). A liked skin shows its like in the accent colour.
 */
public class SkinsAdapter extends BaseQuickAdapter<QskinsBean.ResultBean, BaseViewHolder> {

    public SkinsAdapter(List<QskinsBean.ResultBean> data) {
        super(R.layout.item_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QskinsBean.ResultBean item) {
        String cover = item.getUrls() == null || item.getUrls().isEmpty() ? null : item.getUrls().get(0);
        XGlideUtils.glideCenterCrop(mContext, cover, (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_good, item.isIs_good() ? "已赞" : "赞")
                .setTextColor(R.id.tv_good, mContext.getResources().getColor(
                        item.isIs_good() ? R.color.colorAccent : R.color.normal_font_gray_color))
                .addOnClickListener(R.id.avatar_like_ll);
    }
}
