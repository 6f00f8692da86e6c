package com.dorvetix.fengs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.QnameBean;

import java.util.List;

/**
 * Nickname grid: one card per name; tapping a card copies it (done by the fragment).
 */
public class NicknameAdapter extends BaseQuickAdapter<QnameBean.ResultBean, BaseViewHolder> {

    public NicknameAdapter(List<QnameBean.ResultBean> data) {
        super(R.layout.item_text_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QnameBean.ResultBean item) {
        helper.setText(R.id.tv_text, item.getName());
    }
}
