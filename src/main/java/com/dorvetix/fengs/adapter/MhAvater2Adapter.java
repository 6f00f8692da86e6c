package com.dorvetix.fengs.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;

import java.util.List;

/**
 * Home feed section: the pictures of a set of any other category, three square cells in a row.
 * Tapping a picture opens the paged preview of the set.
 */
public class MhAvater2Adapter extends MhImageRowAdapter {

    public MhAvater2Adapter(Context context, LayoutHelper layoutHelper, int count, int viewType,
                            List<String> imgs, GetAvatarsData.ResultBean datas) {
        super(context, layoutHelper, count, viewType, imgs, datas, R.layout.item_mh_avater2, 3);
    }
}
