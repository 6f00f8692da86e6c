/*
 * Fills each item_cqy_list row from one MpAdData card, with BaseQuickAdapter calling convert for
 * every bound row. Text and like state come straight from the bean. The photo strip is handed to
 * Avatar2DetAdapter.bindImgs, and taps on the reply and like areas are reported through the
 * adapter's item child click listener.
 */
package com.dorvetix.fengs.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.MpAdData;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * User-card wall: avatar, nickname, card type, description, up to three photos, the reply button
 * (cqy_hf_rl) and the like button with its count (cqy_zan_rl). Both buttons are child clicks.
 */
public class CqyListAdapter extends BaseQuickAdapter<MpAdData, BaseViewHolder> {

    public CqyListAdapter(List<MpAdData> data) {
        super(R.layout.item_cqy_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MpAdData item) {
        XGlideUtils.glideCenterCrop(mContext, item.getAvatars(), (ImageView) helper.getView(R.id.civ_avatar));
        // A null module gives an empty type and a null good count gives 0. For example, a liked
        // card with good "12" reads "已赞 12" in colorAccent, and an unliked one with null good
        // reads "赞 0" in gray. setGone shows the view when the flag is true, so tv_top appears
        // only when is_top is exactly "1".
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_module, item.getModule() == null ? "" : item.getModule().getName())
                .setText(R.id.tv_desc, item.getDesc())
                .setText(R.id.tv_time, item.getUpdated_at())
                .setGone(R.id.tv_top, "1".equals(item.getIs_top()))
                .setText(R.id.tv_good, (item.isIs_good() ? "已赞 " : "赞 ") + (item.getGood() == null ? "0" : item.getGood()))
                .setTextColor(R.id.tv_good, mContext.getResources().getColor(
                        item.isIs_good() ? R.color.colorAccent : R.color.normal_font_gray_color))
                .setGone(R.id.ll_imgs, item.getPhotos() != null && !item.getPhotos().isEmpty())
                .addOnClickListener(R.id.cqy_hf_rl, R.id.cqy_zan_rl);
        // The photo cells are filled after ll_imgs gets its visibility. bindImgs is called even
        // when ll_imgs is hidden, so it gets the null or empty list as is.
        Avatar2DetAdapter.bindImgs(mContext, helper, item.getPhotos());
    }
}
