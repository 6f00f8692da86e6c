/*
 * Binds each post in a feed list to an item_square row: author avatar and nickname, text, like
 * state and count, and up to three thumbnails. convert sizes the thumbnail strip by image count,
 * so one image fills the width, two share it in halves and three or more take thirds, and then
 * loads the images with Glide. Like and share taps are handed to the adapter's child-click
 * listener. A tap on a thumbnail opens GPreviewBuilder at that image, passing the row's images and
 * their on-screen rectangles.
 */
package com.dorvetix.fengs.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fragment.PhotoFragment;
import com.dorvetix.fengs.mvp.bean.UserViewInfo;
import com.dorvetix.fengs.mvp.data.Feedback210ListData;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SquareAdapter extends BaseQuickAdapter<Feedback210ListData.ResultBean, BaseViewHolder> {

    /**
     * Thumbnail views of the row being bound, in display order; it is rebuilt on every convert
     * call so that index i is the view for image i.
     */
    private List<RoundedImageView> ivList = new ArrayList<>();
    /**
     * Preview entries built on each thumbnail tap, one per image that is shown, and handed to
     * GPreviewBuilder.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList;

    public SquareAdapter(List<Feedback210ListData.ResultBean> data) {
        super(R.layout.item_square, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Feedback210ListData.ResultBean item) {
        helper.setText(R.id.tv_content, item.getContent());

        RoundedImageView imageView1 = (RoundedImageView) helper.getView(R.id.imageView1);
        RoundedImageView imageView2 = (RoundedImageView) helper.getView(R.id.imageView2);
        RoundedImageView imageView3 = (RoundedImageView) helper.getView(R.id.imageView3);

        CircleImageView no_avatar = (CircleImageView) helper.getView(R.id.no_avatar);
        TextView no_name = (TextView) helper.getView(R.id.tv_name);
        LinearLayout ll_likes = (LinearLayout) helper.getView(R.id.ll_likes);
        TextView tv_likes = (TextView) helper.getView(R.id.tv_likes);
        LinearLayout ll_share = (LinearLayout) helper.getView(R.id.ll_share);
        TextView tv_share = (TextView) helper.getView(R.id.tv_share);
        LinearLayout ll_iv = (LinearLayout) helper.getView(R.id.ll_iv);
        // Registers the like and share containers as child-click targets, which report the view id
        // and position to the adapter's listener; this class does not change the like state
        // itself.
        helper.addOnClickListener(R.id.ll_likes)
                .addOnClickListener(R.id.ll_share);

        XGlideUtils.glide(mContext, item.getAvatar(), no_avatar);
        no_name.setText(item.getNickname());
        //默认点赞状态和数量
        ll_likes.setSelected(item.isIs_good());
        tv_likes.setText(item.getGood()+"");

        ivList = new ArrayList<>();

        // With zero images the whole strip is hidden and the loading loop below runs no
        // iterations.
        if (item.getImgs().size() == 0) {
            ll_iv.setVisibility(View.GONE);
        } else if (item.getImgs().size() == 1) {
            // One image is a square as wide as the screen minus the padding_middle_15 dimension;
            // for example, 1080 - 45 = 1035 px on each side if that dimension is 45 px.
            int widthPix = XDensityUtils.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_15);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
            lp.width = widthPix;
            lp.height = widthPix;
            imageView1.setLayoutParams(lp);

            ll_iv.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);


        } else if (item.getImgs().size() == 2) {
            // For two images, the width less the padding and one dp2px(5) gap is halved and cast
            // to int, e.g. (1080 - 45 - 15) / 2 = 510 px when dp2px(5) is 15. The margins are raw
            // pixels, 3 on each side of the gap.
            int widthPix = (int) MathUtil.div(XDensityUtils.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_15) - (XDensityUtils.dp2px(5)), 2);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
            lp.setMargins(0, 0, 3, 0);
            lp.width = widthPix;
            lp.height = widthPix;
            imageView1.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
            lp.setMargins(3, 0, 0, 0);
            lp.width = widthPix;
            lp.height = widthPix;
            imageView2.setLayoutParams(lp);

            ll_iv.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.GONE);

        } else if (item.getImgs().size() >= 3) {

            // For three or more images, two gaps are subtracted and the rest split in thirds, e.g.
            // (1080 - 45 - 30) / 3 = 335 px. Margins of 4 | 2 2 | 4 pixels leave 6 px between
            // neighbours.
            int widthPix = (int) MathUtil.div(XDensityUtils.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_15) - (XDensityUtils.dp2px(5) * 2), 3);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
            lp.setMargins(0, 0, 4, 0);
            lp.width = widthPix;
            lp.height = widthPix;
            imageView1.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
            lp.setMargins(2, 0, 2, 0);
            lp.width = widthPix;
            lp.height = widthPix;
            imageView2.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
            lp.setMargins(4, 0, 0, 0);
            lp.width = widthPix;
            lp.height = widthPix;
            imageView3.setLayoutParams(lp);

            ll_iv.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.VISIBLE);
        }


        // The order matters: the loop and the click handler both treat position i of this list as
        // image i.
        ivList.add(imageView1);
        ivList.add(imageView2);
        ivList.add(imageView3);

        for (int i = 0; i < item.getImgs().size(); i++) {
            // Caps loading at the three views, so a post with five images loads and wires only its
            // first three.
            if (i < ivList.size()) {
                Glide.with(mContext).load(Utils.setUri(item.getImgs().get(i))).into(ivList.get(i));
                // The anonymous listener can capture only effectively final locals, so the index
                // is copied here; it becomes the preview's starting index.
                final int finalI = i;
                ivList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is rebuilt on each tap, so the rectangles show where the
                        // thumbnails sit on screen at that moment, after any scrolling.
                        mThumbViewInfoList = new ArrayList<>();

                        for (int i = 0; i < item.getImgs().size(); i++) {
                            if (i < ivList.size()) {
                                UserViewInfo info = new UserViewInfo(item.getImgs().get(i));
                                Rect bounds = new Rect();
                                // Indices 0 to 2 map to the three views; getGlobalVisibleRect
                                // fills bounds with the view's visible area in screen coordinates.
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

                        // Casting mContext requires the adapter's context to be an Activity, or
                        // the cast throws ClassCastException. The preview opens on the tapped
                        // image, uses PhotoFragment for its pages and shows a numeric indicator.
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
