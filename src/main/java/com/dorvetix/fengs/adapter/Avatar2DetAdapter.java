package com.dorvetix.fengs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * One row per avatar set: its title and the first three pictures. The whole card (ll_det) is a
 * child click that opens the set.
 */
public class Avatar2DetAdapter extends BaseQuickAdapter<GetAvatarsData.ResultBean, BaseViewHolder> {

    private static final int[] IMG_IDS = {R.id.iv_1, R.id.iv_2, R.id.iv_3};

    public Avatar2DetAdapter(List<GetAvatarsData.ResultBean> data) {
        super(R.layout.item_avatar_det, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAvatarsData.ResultBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .addOnClickListener(R.id.ll_det);
        bindImgs(mContext, helper, item.getImgs());
    }

    /**
     * Fills iv_1..iv_3 of an item_avatar_det row with the first pictures of imgs; slots without a
     * picture are hidden.
     */
    static void bindImgs(Context context, BaseViewHolder helper, List<String> imgs) {
        for (int i = 0; i < IMG_IDS.length; i++) {
            ImageView iv = helper.getView(IMG_IDS[i]);
            if (imgs != null && i < imgs.size()) {
                iv.setVisibility(View.VISIBLE);
                XGlideUtils.glideCenterCrop(context, imgs.get(i), iv);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
