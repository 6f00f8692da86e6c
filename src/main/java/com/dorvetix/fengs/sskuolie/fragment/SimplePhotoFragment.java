/*
 * Shows one photo as a page of the preview library, with a save button and, when enabled for
 * non-VIP users, a banner ad. onViewCreated binds the views, starts the ad load and reads the
 * page's UserViewInfo. Tapping save loads the bitmap from the info's URL and writes it to the
 * gallery through ScannerUtils. The ad path reads its on/off flag, provider code and slot id from
 * SharedPreferences, requests one express banner, binds listeners and renders it, and the rendered
 * view replaces the container's contents. mTTAd holds the loaded ad so onDestroyView can destroy
 * it.
 */
package com.dorvetix.fengs.sskuolie.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.mvp.bean.UserViewInfo;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.widget.ItemLongClickedPopWindow;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.List;

public class SimplePhotoFragment extends BasePhotoFragment {
  private ItemLongClickedPopWindow itemLongClickedPopWindow;

  private ImageView btnDown;
  private UserViewInfo userViewInfo;


  private ViewGroup adBannerContainer;
  /**
   * Last loaded banner, kept so onDestroyView can destroy it.
   */
  private TTNativeExpressAd mTTAd;
  private TTAdNative mTTAdNative;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_simple_photo, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The container has to be found before loadBannerAd, because the ad callbacks clear and fill
    // it.
    adBannerContainer = view.findViewById(R.id.ad_bannerContainer);

    loadBannerAd();
    btnDown = view.findViewById(R.id.btn_down);
    // The preview item is cast to UserViewInfo, so any other bean type throws ClassCastException
    // here.
    userViewInfo = (UserViewInfo) getBeanViewInfo();

    itemLongClickedPopWindow = new ItemLongClickedPopWindow(getActivity(), 5, XDensityUtils.dp2px(120), XDensityUtils.dp2px(45));

    btnDown.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // onStart shows a saving toast, success passes the bitmap to the gallery saver, and
        // failure shows an error toast.
        XGlideUtils.glideBitmap(getActivity(), Utils.setUri(userViewInfo.getUrl()), new XGlideUtils.Callback() {
          @Override
          public void success(Bitmap resource) {
            ScannerUtils.saveImageToGallery(getContext(), getActivity(), resource, ScannerUtils.ScannerType.RECEIVER);
          }

          @Override
          public void onStart() {
            Toast.makeText(getContext(), getString(R.string.image_saveing), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onFailed() {
            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.imgage_save_error));
          }
        });
      }
    });


  }


  private void loadBannerAd() {

    // No ad when the "_bc_ad_on" flag in the "_bc_ad" preferences is false or the user is VIP; the
    // flag defaults to true.
    if (!(boolean) SPUtils.get(getContext(), "_bc_ad", "_bc_ad_on", true) || LogicUtils.isVip(getContext())) {
      return;
    }

    // The provider code defaults to 0 and the slot id to an empty string; only code 1 loads a
    // banner, and any other value loads nothing.
    int boss = (int) SPUtils.get(getContext(), "_bc_ad", "_bc_ad_boss", 0);
    String bannerId = (String) SPUtils.get(getContext(), "_bc_ad", "_bc_ad_bannerid2", "");
    //boss：1头条，0无广告
    if (boss != 0) {
      if (boss == 1) {
        loadToutiaoBanner(bannerId);
      }
    }

  }


  private void loadToutiaoBanner(String posid) {
    mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
    // Clears any earlier banner before the new request.
    adBannerContainer.removeAllViews();
    // Requests one ad sized to the full screen width, passing 0 as the height.
    float expressViewWidth = XDensityUtils.getScreenWidth();
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(posid)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(expressViewWidth, 0)
            .build();

    mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int i, String s) {
        // On a load error the container is left empty.
        adBannerContainer.removeAllViews();
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty or null result is ignored, and only the first ad is used.
        if (ads == null || ads.size() == 0) {
          return;
        }
        mTTAd = ads.get(0);
        bindAdListener(mTTAd);
        // Listeners are bound before render, so onRenderSuccess reaches the listener that adds the
        // view.
        mTTAd.render();
      }
    });

  }


  private void bindAdListener(TTNativeExpressAd mTTAd) {
    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int i) {
      }

      @Override
      public void onAdShow(View view, int i) {
      }

      @Override
      public void onRenderFail(View view, String s, int i) {
      }

      @Override
      public void onRenderSuccess(View view, float v, float v1) {
        // The rendered view replaces whatever the container held.
        adBannerContainer.removeAllViews();
        adBannerContainer.addView(view);
      }
    });

    //dislike设置
    mTTAd.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {

      @Override
      public void onCancel() {
      }

      @Override
      public void onSelected(int position, String value, boolean enforce) {
        // Picking a dislike reason removes the banner from view, while the ad object stays in
        // mTTAd until onDestroyView.
        adBannerContainer.removeAllViews();
      }

      @Override
      public void onShow() {
      }
    });
    // The download listener is attached only to download-type ads, and every callback in it is
    // empty.
    if (mTTAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
      return;
    }
    mTTAd.setDownloadListener(new TTAppDownloadListener() {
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
    int screenWidth = XDensityUtils.getScreenWidth();
    // Height follows a 6.4:1 ratio, e.g. a 1080 px wide screen gives round(168.75) = 169 px.
    return new FrameLayout.LayoutParams(screenWidth, Math.round(screenWidth / 6.4F));
  }

  @Override
  public void onDestroyView() {
    // Destroys the ad before the view goes away; the null check covers pages where no ad was
    // loaded.
    if (mTTAd != null) {
      mTTAd.destroy();
      mTTAd = null;
    }
    super.onDestroyView();
  }


}
