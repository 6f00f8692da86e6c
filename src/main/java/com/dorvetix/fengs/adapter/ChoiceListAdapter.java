package com.dorvetix.fengs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;

import java.util.List;

/**
 * Hot sentence list: the text, its category (ll_cate) and the collect and copy buttons
 * (ll_collect, ll_copy). All three are child clicks. A collected sentence (liked == 1) shows
 * "已收藏".
 */
public class ChoiceListAdapter extends BaseQuickAdapter<GetshuoshuosData.ResultBean, BaseViewHolder> {

    public ChoiceListAdapter(List<GetshuoshuosData.ResultBean> data) {
        super(R.layout.item_qshuoshuo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetshuoshuosData.ResultBean item) {
        bindShuoshuo(mContext, helper, item);
        helper.addOnClickListener(R.id.ll_collect, R.id.ll_cate, R.id.ll_copy);
    }

    /** Fills an item_qshuoshuo row: text, category, collect state and collect count. */
    static void bindShuoshuo(Context context, BaseViewHolder helper, GetshuoshuosData.ResultBean item) {
        boolean collected = item.getLiked() == 1;
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_cate, "#" + (item.getCatname() == null ? "" : item.getCatname()))
                .setText(R.id.tv_collect, (collected ? "已收藏 " : "收藏 ") + item.getLikes())
                .setTextColor(R.id.tv_collect, context.getResources().getColor(
                        collected ? R.color.colorAccent : R.color.normal_font_gray_color));
    }
}
