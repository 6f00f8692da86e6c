/*
 * Binds each comment of a post to an item_comment row, with BaseQuickAdapter calling convert once
 * for every row it binds.
 */
package com.dorvetix.fengs.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.data.DetaillistData;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * Comments of a post: avatar, nickname, comment text and time.
 */
public class CommentAdapter extends BaseQuickAdapter<DetaillistData.ResultBean, BaseViewHolder> {

    public CommentAdapter(List<DetaillistData.ResultBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetaillistData.ResultBean item) {
        // Rows are reused, so the avatar is loaded again on every bind; glideCenterCrop crops it
        // to fill civ_avatar, whatever the picture's shape.
        XGlideUtils.glideCenterCrop(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.civ_avatar));
        // All three texts go in as the bean returns them; created_at is shown with no date
        // formatting.
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreated_at());
    }
}
