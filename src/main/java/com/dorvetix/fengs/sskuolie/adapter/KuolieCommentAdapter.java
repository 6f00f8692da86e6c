package com.dorvetix.fengs.sskuolie.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanKuolieComments;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Comments on one kuolie post: the author's avatar and nickname, the comment and its time.
 */
public class KuolieCommentAdapter extends BaseQuickAdapter<BeanKuolieComments.Bean, BaseViewHolder> {

    public KuolieCommentAdapter(List<BeanKuolieComments.Bean> data) {
        super(R.layout.item_kuolie_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanKuolieComments.Bean item) {
        CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.iv_avatar);
        // An empty avatar is left empty, so the placeholder shows instead of a request to the server root.
        String avatar = Utils.isEmptyString(item.getAvatar()) ? "" : Utils.setUri(item.getAvatar());
        XGlideUtils.glide(mContext, avatar, ivAvatar);
        helper.setText(R.id.tv_nickname, Utils.isEmptyString(item.getNickname()) ? "匿名用户" : item.getNickname())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreated_at());
    }
}
