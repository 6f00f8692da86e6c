/*
 * Renders VIP plans as list rows from BeanVipPros beans. Each bind sets the title and the price
 * with a ¥ prefix. It marks the row selected from the bean's hot flag, and shows or hides the
 * struck-through original price depending on whether one is present.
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
 * VIP plans as list rows (VipBuyNotesActivity): title on the left, price and struck-through
 * original price on the right; the plan flagged hot is the selected one.
 */
public class VipBuyNotesAdapter extends BaseQuickAdapter<BeanVipPros.Bean, BaseViewHolder> {
    private int mSpanCount = 2;

    public VipBuyNotesAdapter(List<BeanVipPros.Bean> data, int spanCount) {
        super(R.layout.item_vip_buy_notes, data);
        mSpanCount = spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanVipPros.Bean item) {
        View rlSelect = helper.getView(R.id.rl_select);
        // Selection comes only from the hot flag, so a screen that moves the picked plan must
        // update the beans and refresh the adapter.
        rlSelect.setSelected(item.isHot());
        helper.setText(R.id.tv_title, item.getTitle());
        // The money value is shown as given after the sign; money 30 renders as ¥30.
        helper.setText(R.id.tv_money, "¥" + item.getMoney());
        TextView tvOrgMoney = helper.getView(R.id.tv_org_money);
        // Both branches set visibility because rows are recycled, so a row that showed an original
        // price would otherwise keep it for a plan without one.
        if (!StringUtil.isEmpty(item.getOrg_money())) {
            tvOrgMoney.setVisibility(View.VISIBLE);
            tvOrgMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOrgMoney.setText("原价¥" + item.getOrg_money());
        } else {
            tvOrgMoney.setVisibility(View.GONE);
        }
    }
}
