/*
 * Binds each notice bean to an item_notice row, with BaseQuickAdapter calling convert for every
 * bound row.
 */
package com.dorvetix.fengs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.NoticesData;

import java.util.List;

/**
 * Notices: title, text and date of each notice.
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticesData.ResultBean, BaseViewHolder> {

    public NoticeAdapter(List<NoticesData.ResultBean> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticesData.ResultBean item) {
        // created_at is shown as the bean returns it, with no date formatting.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreated_at());
    }
}
