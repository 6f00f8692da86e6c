/*
 * Renders VIP plans as grid cells from BeanVipPros beans. It marks the cell selected from the hot
 * flag and shows the title and a ¥ price. The price size shrinks when the grid has many columns,
 * and the struck-through original price shows only when one is present.
 */
package com.dorvetix.fengs.chicps.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanVipPros;
import com.dorvetix.fengs.util.compresshelper.StringUtil;

import java.util.List;

/**
 * VIP plans as grid cells (VipBuyActivity): title, price, struck-through original price; the plan
 * flagged hot is the selected one.
 */
public class VipProAdapter extends BaseQuickAdapter<BeanVipPros.Bean, BaseViewHolder> {
    private int mSpanCount = 2;

    public VipProAdapter(List<BeanVipPros.Bean> data, int spanCount) {
        super(R.layout.item_vip_pro, data);
        // spanCount is read only to size the price. With 3 columns the price uses 18sp, with 2 it
        // uses 22sp, since setTextSize(float) takes sp units.
        mSpanCount = spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanVipPros.Bean item) {
        View rlSelect = helper.getView(R.id.rl_select);
        rlSelect.setSelected(item.isHot());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_money, "¥" + item.getMoney());
        // Narrow cells (three or more columns) use a smaller price.
        ((TextView) helper.getView(R.id.tv_money)).setTextSize(mSpanCount >= 3 ? 18 : 22);
        TextView tvOrgMoney = helper.getView(R.id.tv_org_money);
        // Visibility is set in both branches so a recycled cell never keeps an old original price.
        if (!StringUtil.isEmpty(item.getOrg_money())) {
            tvOrgMoney.setVisibility(View.VISIBLE);
            tvOrgMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOrgMoney.setText("原价¥" + item.getOrg_money());
        } else {
            tvOrgMoney.setVisibility(View.GONE);
        }
    }
}
