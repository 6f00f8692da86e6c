package com.dorvetix.fengs.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.Feedback210userData;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * The user's own posts: author, text, review status and like count, on the background drawable
 * the screen chose per row (getBgColor). Bought posts (item type 1) also offer "查看" (is_fan_ll);
 * the like row shows is_zan_ll once liked, no_zan_ll before.
 */
public class FeedbackMyAdapter extends BaseQuickAdapter<Feedback210userData.ResultBean, BaseViewHolder> {

    public FeedbackMyAdapter(List<Feedback210userData.ResultBean> data) {
        super(R.layout.item_feedback_my, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Feedback210userData.ResultBean item) {
        if (item.getBgColor() != 0) {
            helper.setBackgroundRes(R.id.ll_feedback_my, item.getBgColor());
        }
        helper.setText(R.id.tv_fm_nickname, item.getNickname())
                .setText(R.id.tv_fm_content, item.getContent())
                .setText(R.id.tv_fm_good, String.valueOf(item.getGood()))
                .setText(R.id.tv_fm_good_no, String.valueOf(item.getGood()));

        String status;
        if ("0".equals(item.getStatus())) {
            status = "审核中";
        } else if ("1".equals(item.getStatus())) {
            status = "已通过";
        } else {
            status = "未通过";
        }
        helper.setText(R.id.tv_fm_status, status);
        XGlideUtils.glide(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_fm_avatar));

        helper.setGone(R.id.is_fan_ll, item.getItemType() == 1)
                .setGone(R.id.is_zan_ll, item.isIs_good())
                .setGone(R.id.no_zan_ll, !item.isIs_good());
        helper.addOnClickListener(R.id.is_fan_ll)
                .addOnClickListener(R.id.is_zan_ll)
                .addOnClickListener(R.id.no_zan_ll);
    }
}
