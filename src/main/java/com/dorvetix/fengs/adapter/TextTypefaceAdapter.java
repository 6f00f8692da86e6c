/*
 * Binds font choices to item_text_typeface tiles: a VIP badge, a download icon, a 16:9 cover
 * loaded with Glide, and the selected state. The icon shows only while no file exists at the
 * download directory plus the file name split from org_file. A font saved under another name or
 * directory therefore still shows the icon.
 */
package com.dorvetix.fengs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

public class TextTypefaceAdapter extends BaseQuickAdapter<BeanDressups.Bean, BaseViewHolder> {

    private ImageView ivDl;
    private RoundedImageView mIv;
    private ImageView ivVip;

    public TextTypefaceAdapter(List<BeanDressups.Bean> data) {
        super(R.layout.item_text_typeface, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDressups.Bean item) {
        ivDl = (ImageView) helper.getView(R.id.iv_dl);
        ivVip = (ImageView) helper.getView(R.id.iv_vip);
        RelativeLayout rl_select = (RelativeLayout) helper.getView(R.id.rl_select);

        if (item.isNeed_vip()) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        String flieL = FileUtil.getDownloadFileDir(mContext);
        String name = FileUtil.splitForFileName(item.getOrg_file());
        // The local path is the download directory joined to the name taken from the item's
        // org_file URL or path.
        String flieLocal = flieL.toString() + File.separator  + name;

        if (FileUtil.isFileExists(flieLocal)) {
            ivDl.setVisibility(View.GONE);
        } else {
            ivDl.setVisibility(View.VISIBLE);
        }


        mIv = (RoundedImageView) helper.getView(R.id.iv);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIv.getLayoutParams();
        // Four columns each lose one photo_lr_margin. The height multiplies before dividing to
        // keep precision: a width of 260 gives 260 * 9 / 16 = 146 px.
        lp.width = XDensityUtils.getScreenWidth() / 4 - mContext.getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        lp.height = lp.width * 9 / 16;
        mIv.setLayoutParams(lp);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.color.loading_color);
        requestOptions.error(R.color.loading_color);

        // The loading_color placeholder shows while the cover loads and stays if it fails.
        Glide.with(mContext).load(Utils.setUri(item.getCover())).apply(requestOptions).into(mIv);
        rl_select.setSelected(item.isSelected());
    }
}
