package com.dorvetix.fengs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;

import java.util.List;

/**
 * Sentence list of one category: the text, its category name and the collect and copy buttons
 * (ll_collect, ll_copy: child clicks). A collected sentence (liked == 1) shows "已收藏".
 */
public class QshuoshuoAdapter extends BaseQuickAdapter<GetshuoshuosData.ResultBean, BaseViewHolder> {

    public QshuoshuoAdapter(List<GetshuoshuosData.ResultBean> data) {
        super(R.layout.item_qshuoshuo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetshuoshuosData.ResultBean item) {
        ChoiceListAdapter.bindShuoshuo(mContext, helper, item);
        helper.addOnClickListener(R.id.ll_collect, R.id.ll_copy);
    }
}
