/*
 * Full-screen image previewer built on GPreviewActivity, adding a download button and an optional
 * banner ad. The image list comes from the imagePaths extra. initListener binds the download
 * button to the current page's image, and onPageSelected rebinds it whenever the page changes. A
 * download checks storage permission, loads the image through XGlideUtils, saves it to the gallery
 * and opens PhotoTextResultActivity with the saved path. The banner is requested through the
 * openadsdk only when stored flags enable it and the user is not VIP, and a loaded ad is destroyed
 * in onDestroy.
 */
package com.dorvetix.fengs.txdashi.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.PhotoTextResultActivity;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

public class PhotoViewNoYYActivity extends GPreviewActivity implements ViewPager.OnPageChangeListener {


    private ImageView ivDown;
    private int currentIndex;
    /**
     * Entry for the current page. The download listener reads this field when tapped, not when
     * created.
     */
    private IThumbViewInfo iThumb;
    private Context context;
    private List<IThumbViewInfo> imgUrls;
    private ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivDown = findViewById(R.id.iv_down);
        context = this;
        // imgUrls must be non-null and cover every pager position, because initListener indexes it
        // directly.
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        // The starting index is taken from the base class's pager.
        currentIndex = getViewPager().getCurrentItem();
        initListener(currentIndex);
        loadBannerAd();
    }

    private ViewGroup adBannerContainer;

    private void loadBannerAd() {
        // Three gates, checked in order: the _bc_ad_on flag (default on), VIP status, then the
        // _bc_ad_boss value. A boss value of 0, or any value other than 1, shows nothing. A value
        // of 1 loads the banner with the id stored under _bc_ad_bannerid2, which defaults to
        // empty.
        if (!(Boolean) SPUtils.get(context, "_bc_ad", "_bc_ad_on", true)) {
            return;
        }
        if (LogicUtils.isVip(this)) {
            return;
        }

        // The container is looked up only after the first two gates pass. loadToutiaoBanner is
        // reached only after this assignment, so it can rely on the field.
        adBannerContainer = findViewById(R.id.ad_bannerContainer);
        int _ad_ = (int) SPUtils.get(context,
                "_bc_ad", "_bc_ad_boss", 0);

        String _ad_Bannerid =
                (String) SPUtils.get(context,
                        "_bc_ad", "_bc_ad_bannerid2", "");

        if (_ad_ == 0) {
            return;
        }
        if (_ad_ == 1)  // 头条
        {
            loadToutiaoBanner(_ad_Bannerid);
        }
    }

    /**
     * Last loaded banner ad, kept so onDestroy can release it.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;

    /**
     * 加载banner.
     */

    private void loadToutiaoBanner(String _ad_Bannerid) {

        //step1:创建TTAdNative对象，用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //step2:创建广告请求参数AdSlot,注意其中的setExpressViewAcceptedSize是个期望值，并不一定是视频的尺寸
        adBannerContainer.removeAllViews();
        // The screen width is passed as the accepted width, with height 0 and exactly one ad
        // requested.
        float ExpressWidth = XDensityUtils.getScreenWidth();
        AdSlot adSlot = new AdSlot.Builder()
                //广告代码位ID
                .setCodeId(_ad_Bannerid)
                //是否支持DeepLink
                .setSupportDeepLink(true)
                //必传参数，表示请求的广告数量
                .setAdCount(1)
                //模版Banner需要设置期望个性化模板广告的大小,单位dp,代表广告宽高
                .setExpressViewAcceptedSize(ExpressWidth, 0/*表示自适应高度*/)
                .build();

        //step3:请求广告，调用个性化模板banner广告异步请求接口
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A failed request leaves the banner area empty.
            @Override
            public void onError(int code, String message) {
                adBannerContainer.removeAllViews();
            }

            // An empty or null list leaves the container as cleared. Otherwise only the first ad
            // is used, with listeners attached before render so the render outcome reaches them.
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * The ad is shown only once it has rendered: onRenderSuccess replaces the container's content
     * with the ad view, and choosing a dislike option clears it again. The remaining callbacks are
     * empty.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        //设置广告交互监听回调,在调用render()之前需要注册回调监听
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //在渲染成功的回调时展示广告，提升体验
                adBannerContainer.removeAllViews();
                adBannerContainer.addView(view);
            }
        });

        //设置不喜欢
        ad.setDislikeCallback(PhotoViewNoYYActivity.this, new TTAdDislike.DislikeInteractionCallback() {

            // 不喜欢按钮功能需自己实现，这里直接将广告的View从视图层级中remove掉。
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // 点击不喜欢选项后,移除广告布局
                adBannerContainer.removeAllViews();


            }

            @Override
            public void onCancel() {

            }
        });

        // 可选，下载监听设置
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // A download listener is attached only for ads whose interaction type is download, and
            // all its callbacks are empty.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }


    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * Layout that GPreviewActivity inflates for this screen; onCreate and loadBannerAd look up
     * iv_down, viewPager and ad_bannerContainer in it.
     */
    @Override
    public int setContentLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Rebinds the download button to the image at currentPosition. Setting a new listener replaces
     * the previous one, and iThumb is updated too, so a tap saves the image of the page selected
     * most recently.
     */
    public void initListener(int currentPosition) {
        iThumb = imgUrls.get(currentPosition);

        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without write permission, a dialog is shown and the tap ends there; the user has
                // to tap again after granting it.
                AnimUtil.animImageView(ivDown, true);
                //判断是否有权限
                if (!DeviceUtils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    LogicUtils.permissionDialog(context, PhotoViewNoYYActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                // XGlideUtils loads the bitmap asynchronously. On success it is saved with
                // ScannerType.RECEIVER, and if a non-empty path comes back,
                // PhotoTextResultActivity opens with it as imgPath. A failed load shows a toast
                // instead.
                XGlideUtils.glideBitmap(context, Utils.setUri(iThumb.getUrl()), new XGlideUtils.Callback() {
                    @Override
                    public void success(Bitmap bitmap) {
                        String imgPath = ScannerUtils.saveImageToGallery(context, PhotoViewNoYYActivity.this, bitmap, ScannerUtils.ScannerType.RECEIVER);
                        if (!Utils.isEmptyString(imgPath)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("imgPath", imgPath);
                            startActivity(new Intent(context, PhotoTextResultActivity.class).putExtras(bundle));
                        }
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(context, context.getString(R.string.imgage_save_error));
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });
    }


    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }


    /**
     * Keeps the download target in step with the visible page.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;

        initListener(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission request code is handled. If any permission in it was denied, the settings
        // dialog is shown.
        if (requestCode == DeviceUtils.PERMISSION_REQUEST_CODE && !DeviceUtils.permissionsGranted(grantResults)) {
            LogicUtils.permissionSettingDialog(context);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner ad only if one was loaded.
        if (mTTAd != null) {
            //释放资源
            mTTAd.destroy();
        }

    }
}
