/*
 * Binds a grid of brush or shape covers. Each cover is sized to a square that fits spanCount
 * columns with equal margins, and shows a lock mark and selection state from the item's flags.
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

/**
 * Grid of brush (or cut-out shape) covers with spanCount columns; the chosen one is framed and
 * VIP ones carry a lock mark.
 */
public class PhotoBrushAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    private final int spanCount;

    public PhotoBrushAdapter(List<BeanDressups.Bean> data, int spanCount) {
        super(R.layout.item_photo_brush, data);
        // A zero or negative count becomes 5, which keeps the division in convert from dividing by
        // zero.
        this.spanCount = spanCount <= 0 ? 5 : spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        RelativeLayout rlSelect = helper.getView(R.id.rl_select);
        ImageView iv = helper.getView(R.id.iv);

        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        // Width 1080, margin 10, 5 columns gives (1080 - 60) / 5 = 204 px. The six margins cover
        // both edges and the gaps, and integer division drops any remainder.
        int side = (XDensityUtils.getScreenWidth() - (spanCount + 1) * margin) / spanCount;
        // The cast needs iv's parent in item_photo_brush to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        lp.width = side;
        lp.height = side;
        iv.setLayoutParams(lp);

        // The cover URL is passed to Glide as is.
        XGlideUtils.glide(mContext, item.getCover(), iv);
        helper.getView(R.id.iv_vip_lock).setVisibility(item.isNeed_vip() ? View.VISIBLE : View.GONE);
        rlSelect.setSelected(item.isSelected());
    }
}
