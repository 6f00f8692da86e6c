/*
 * Shows each signature result as a plain text card: every row inflates item_text_card and puts the
 * item's content into tv_text, and the adapter adds no click wiring of its own.
 */
package com.dorvetix.fengs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.QsignatureBean;

import java.util.List;

/**
 * Signature list: one card per signature text.
 */
public class SignAdapter extends BaseQuickAdapter<QsignatureBean.ResultBean, BaseViewHolder> {

    public SignAdapter(List<QsignatureBean.ResultBean> data) {
        super(R.layout.item_text_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QsignatureBean.ResultBean item) {
        helper.setText(R.id.tv_text, item.getContent());
    }
}
