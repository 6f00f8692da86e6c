/*
 * Binds the frame store's two-column grid. Each cover is sized to a square from the screen width
 * and margins and centre-cropped, with a title, a lock mark for VIP items and selection state.
 */
package com.dorvetix.fengs.txdashi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/** Two-column grid of the frame store: square cover, title and a VIP mark. */
public class PhotoFrameStoreAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    /**
     * Two columns need three margins: the left edge, the middle gap and the right edge.
     */
    private static final int SPAN = 2;

    public PhotoFrameStoreAdapter(List<BeanDressups.Bean> data) {
        super(R.layout.item_photoframe_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        ImageView iv = helper.getView(R.id.iv);
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        // Width 1080 and margin 12 give (1080 - 36) / 2 = 522 px per side; integer division drops
        // odd pixels.
        int side = (XDensityUtils.getScreenWidth() - (SPAN + 1) * margin) / SPAN;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        lp.width = side;
        lp.height = side;
        iv.setLayoutParams(lp);

        // Centre crop fills the square even when the cover's ratio differs.
        XGlideUtils.glideCenterCrop(mContext, item.getCover(), iv);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.getView(R.id.iv_vip_lock).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
        // Only mirrors the item's selected flag; callers update the item and notify the adapter.
        helper.getView(R.id.rl_select).setSelected(item.isSelected());
    }
}
