package com.dorvetix.fengs.sskuolie.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanShuoshuos;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.util.Utils;

import java.util.List;

/**
 * Shuoshuo (sentence) rows: the text, its category, like and collect marks with their counts, and
 * the copy / more / "做卡片" actions. All actions go to the item-child click listener.
 */
public class ShuoshuoAdapter extends BaseQuickAdapter<BeanShuoshuos.Bean, BaseViewHolder> {

    public ShuoshuoAdapter(List<BeanShuoshuos.Bean> data) {
        super(R.layout.item_shuoshuo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanShuoshuos.Bean item) {
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_like, String.valueOf(item.getLike()))
                .setText(R.id.tv_likes, String.valueOf(item.getLikes()));

        View tvCate = helper.getView(R.id.tv_cate);
        if (Utils.isEmptyString(item.getCatname())) {
            tvCate.setVisibility(View.GONE);
        } else {
            tvCate.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_cate, "#" + item.getCatname());
        }

        // The marks show whether this user liked / collected the sentence.
        helper.getView(R.id.iv_like).setSelected(item.getLiked() == GlobalConfig.StatusNum.TYPE_ON);
        helper.getView(R.id.iv_likes).setSelected(item.getLikesd() == GlobalConfig.StatusNum.TYPE_ON);

        helper.addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.iv_likes)
                .addOnClickListener(R.id.iv_copy)
                .addOnClickListener(R.id.iv_sharemore)
                .addOnClickListener(R.id.tv_cate)
                .addOnClickListener(R.id.ll_zuokapian);
    }
}
