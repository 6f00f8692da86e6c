package com.dorvetix.fengs.txdashi.adapter;

import com.dorvetix.fengs.adapter.Avatar2DetAdapter;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;

import java.util.List;

/**
 * Avatar-set rows of the avatar lists: the same row as {@link Avatar2DetAdapter} (title, first
 * pictures, the card as child click).
 */
public class AvatarsDetAdapter extends Avatar2DetAdapter {

    public AvatarsDetAdapter(List<GetAvatarsData.ResultBean> data) {
        super(data);
    }
}
