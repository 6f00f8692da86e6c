/*
 * Binds each VIP product bean to one list item: the select box is sized from the screen width,
 * marked selected when the item is hot, and filled with the title, the price and, when one is
 * present, a struck-through original price. The views are looked up again on every convert call
 * and stored in fields, so those fields always refer to the row bound most recently.
 */
package com.dorvetix.fengs.chicps.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanVipPros;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.StringUtil;

import java.util.List;

public class VipProPlusAdapter extends BaseQuickAdapter<BeanVipPros.Bean, BaseViewHolder> {
    private int mSpanCount = 2;
    private RelativeLayout rlSelect;
    private TextView tvTitle;
    private TextView tvMoney;
    private TextView tvOrgMoney;

    public VipProPlusAdapter(List<BeanVipPros.Bean> data, int spanCount) {
        super(R.layout.item_vip_pro_plus, data);
        mSpanCount = spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanVipPros.Bean item) {

        rlSelect = helper.getView(R.id.rl_select);
        tvTitle = helper.getView(R.id.tv_title);
        tvMoney = helper.getView(R.id.tv_money);
        tvOrgMoney = helper.getView(R.id.tv_org_money);
        //中间部分
        int screenW = XDensityUtils.getScreenWidth();
        // The cast requires rl_select's parent in item_vip_pro_plus to be a LinearLayout; any
        // other parent type throws ClassCastException here.
        LinearLayout.LayoutParams rlselectParams = (LinearLayout.LayoutParams) rlSelect.getLayoutParams();
        // Width is 40% of the screen and height is 80% of that width, both truncated; for example
        // a 1080 px screen gives 432 x 345 (432 * 0.8 = 345.6).
        rlselectParams.width = (int) (screenW * 0.4);
        rlselectParams.height = (int) (rlselectParams.width * 0.8);
        rlSelect.setLayoutParams(rlselectParams);

        rlSelect.setSelected(item.isHot());
        if (item.isHot()) {
        }
        tvTitle.setText(item.getTitle());
        tvMoney.setText("¥" + item.getMoney());
        // The original price is made visible, struck through and prefixed with "原价¥" only when
        // getOrg_money is non-empty; otherwise the view is left as it was.
        if (!StringUtil.isEmpty(item.getOrg_money())) {
            tvOrgMoney.setVisibility(View.VISIBLE);
            tvOrgMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            tvOrgMoney.setText("原价¥" + item.getOrg_money());
        }


    }
}
