/*
 * Binds the current user's own posts to item_my_square rows: a review-status badge and label,
 * avatar, nickname, text and up to three thumbnails. Each thumbnail view has a fixed size, one
 * large square and two small ones, set on every bind whatever the image count. The count only
 * decides which views are visible and which get an image. Like and share ids are registered as
 * child-click targets. A thumbnail tap opens GPreviewBuilder at that image, which requires the
 * context to be an Activity.
 */
package com.dorvetix.fengs.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fragment.PhotoFragment;
import com.dorvetix.fengs.mvp.bean.UserViewInfo;
import com.dorvetix.fengs.mvp.data.Feedback210userData;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SquareMyAdapter extends BaseQuickAdapter<Feedback210userData.ResultBean, BaseViewHolder> {
    /**
     * Thumbnail views of the row being bound; they are rebuilt in each convert so that index i is
     * the view for image i.
     */
    private List<RoundedImageView> ivList = new ArrayList<>();
    private ImageView mIv;
    /**
     * Preview entries rebuilt on each thumbnail tap, with one per shown image.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList;

    public SquareMyAdapter(List<Feedback210userData.ResultBean> data) {
        super(R.layout.item_my_square, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Feedback210userData.ResultBean item) {
        helper.setText(R.id.tv_content, item.getContent());

        RoundedImageView imageView1 = (RoundedImageView) helper.getView(R.id.imageView1);
        RoundedImageView imageView2 = (RoundedImageView) helper.getView(R.id.imageView2);
        RoundedImageView imageView3 = (RoundedImageView) helper.getView(R.id.imageView3);

        LinearLayout ll_iv = (LinearLayout) helper.getView(R.id.ll_iv);
        CircleImageView no_avatar = (CircleImageView) helper.getView(R.id.no_avatar);
        TextView no_name = (TextView) helper.getView(R.id.no_name);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        ImageView iv_status = (ImageView) helper.getView(R.id.iv_status);

        helper.addOnClickListener(R.id.ll_likes)
                .addOnClickListener(R.id.ll_share);

        String ivStatus;
        // Status "0" shows the first badge with 审核中 (under review). "1" shows the third badge with
        // 已通过 (approved). Any other value, null included, gets the second badge with 未通过 (not
        // approved). Calling "0".equals(...) keeps a null status from throwing.
        if ("0".equals(item.getStatus())) {
            iv_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_status_1));
            ivStatus = "审核中";
        } else if ("1".equals(item.getStatus())) {
            iv_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_status_3));
            ivStatus = "已通过";
        } else {
            iv_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bg_status_2));
            ivStatus = "未通过";
        }
        tv_status.setText(ivStatus);


        XGlideUtils.glide(mContext, item.getAvatar(), no_avatar);
        no_name.setText(item.getNickname());

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        // In the large square, the screen width less dp2px(70) is divided by 3 before doubling, so
        // the remainder is dropped first. With a width of 1080 and dp2px(70) = 210: 870 / 3 = 290,
        // doubled is 580, plus dp2px(10) = 30 gives 610 px.
        int widthPix = (XDensityUtils.getScreenWidth() - XDensityUtils.dp2px(70)) / 3 * 2 + XDensityUtils.dp2px(10);
        lp.width = widthPix;
        lp.height = widthPix;
        imageView1.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        // Each small square is one third of the same width plus dp2px(2); in the example that is
        // 290 + 6 = 296 px.
        widthPix = (XDensityUtils.getScreenWidth() - XDensityUtils.dp2px(70)) / 3 + XDensityUtils.dp2px(2);
        lp.width = widthPix;
        lp.height = widthPix;
        imageView2.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        widthPix = (XDensityUtils.getScreenWidth() - XDensityUtils.dp2px(70)) / 3 + XDensityUtils.dp2px(2);
        lp.width = widthPix;
        lp.height = widthPix;
        imageView3.setLayoutParams(lp);


        // Position i of this list must be the view for image i, because the loop and the tap
        // handler both index by it.
        ivList = new ArrayList<>();
        ivList.add(imageView1);
        ivList.add(imageView2);
        ivList.add(imageView3);

        // Only visibility changes per count, since the sizes above are applied to all three views.
        if (item.getImgs().size() == 0) {
            ll_iv.setVisibility(View.GONE);
        } else if (item.getImgs().size() == 1) {
            ll_iv.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
        } else if (item.getImgs().size() == 2) {
            ll_iv.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.GONE);
        } else if (item.getImgs().size() >= 3) {
            ll_iv.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.VISIBLE);
        }


        for (int i = 0; i < item.getImgs().size(); i++) {
            // Only the first three images are loaded and made tappable; any further images are not
            // shown.
            if (i < ivList.size()) {
                Glide.with(mContext).load(Utils.setUri(item.getImgs().get(i))).into(ivList.get(i));
                // The listener can capture only effectively final locals; this copy is the index
                // the preview opens on.
                final int finalI = i;
                ivList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Rectangles are read at tap time, so they reflect the thumbnails' current
                        // positions on screen.
                        mThumbViewInfoList = new ArrayList<>();
                        for (int i = 0; i < item.getImgs().size(); i++) {
                            if (i < ivList.size()) {
                                UserViewInfo info = new UserViewInfo(item.getImgs().get(i));
                                Rect bounds = new Rect();
                                if (i == 0) {
                                    imageView1.getGlobalVisibleRect(bounds);
                                } else if (i == 1) {
                                    imageView2.getGlobalVisibleRect(bounds);
                                } else if (i == 2) {
                                    imageView3.getGlobalVisibleRect(bounds);
                                }
                                info.setBounds(bounds);

                                mThumbViewInfoList.add(info);
                            }
                        }
                        // The adapter's context must be an Activity, or the cast throws
                        // ClassCastException.
                        GPreviewBuilder.from((Activity) mContext)
                                .setData(mThumbViewInfoList)
                                .setCurrentIndex(finalI)
                                .setSingleFling(true)
                                .setUserFragment(PhotoFragment.class)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();//启动

                    }
                });
            }
        }

    }


}
