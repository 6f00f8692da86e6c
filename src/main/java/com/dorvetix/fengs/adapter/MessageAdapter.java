package com.dorvetix.fengs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.MessagesData;

import java.util.List;

/**
 * Message rows: kind ("系统消息" for type 0, else "订单消息", as the detail screen labels them), title, date and an unread dot while
 * is_read is 0.
 */
public class MessageAdapter extends BaseQuickAdapter<MessagesData.ResultBean, BaseViewHolder> {

    public MessageAdapter(List<MessagesData.ResultBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessagesData.ResultBean item) {
        helper.setText(R.id.tv_msg_type, "0".equals(item.getType()) ? "系统消息" : "订单消息")
                .setText(R.id.tv_msg_title, item.getText_title())
                .setText(R.id.tv_msg_date, item.getCreated_at())
                .setVisible(R.id.iv_msg_unread, item.getIs_read() == 0);
    }
}
