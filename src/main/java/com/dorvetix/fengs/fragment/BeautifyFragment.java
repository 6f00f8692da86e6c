/*
 * Home tab with a banner carousel and shortcut tiles. After the activity is created, a presenter
 * asks for the banners that match the package's last name segment and hands the list to
 * loadBannersResult. That method loads the trimmed picture URLs into the carousel and sends clicks
 * either to a chooser for "mqqwpa" links or to the in-app web page. The mosaic, sticker and frame
 * tiles each start their own activity.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.mvp.data.BannersData;
import com.dorvetix.fengs.mvp.presenter.impl.BannersPresenterImpl;
import com.dorvetix.fengs.mvp.view.BannersView;
import com.dorvetix.fengs.txdashi.act.PhotoFrameActivity;
import com.dorvetix.fengs.txdashi.act.PhotoMosaicActivity;
import com.dorvetix.fengs.txdashi.act.PhotoStickerActivity;
import com.dorvetix.fengs.util.GlideImageLoader;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class BeautifyFragment extends BaseFragment implements BannersView {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.banner_love)
    Banner bannerLove;

    @BindView(R.id.rl_tz)
    RelativeLayout rlTz;

    @BindView(R.id.rl_wz)
    RelativeLayout rlWz;

    @BindView(R.id.rl_xk)
    RelativeLayout rlXk;

    @Override
    public void initData() {
    }

    public static BeautifyFragment getInstance() {
        return new BeautifyFragment();
    }

    @BindView(R.id.rl_msk)
    RelativeLayout rlMsk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_beautify, container, false);
        ButterKnife.bind(this, v);
        // Passes the title bar to setStatus from the base class, before the view is returned.
        setStatus(mTitleRl);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter reports back through this fragment's BannersView methods, so it is created
        // only once the fragment's activity exists.
        bannersPresenter = new BannersPresenterImpl(this);
        bannersPresenter.banners(LogicUtils.getPackageEndName());
    }

    @Override
    public void loadBannersResult(BannersData response) {
        final List<com.dorvetix.fengs.mvp.bean.Banner> banners = response.getResult();
        final List<String> images = new ArrayList<>();
        for (com.dorvetix.fengs.mvp.bean.Banner banner : banners) {
            // Picture URLs are trimmed because surrounding whitespace would otherwise become part
            // of the URL the image loader requests.
            images.add(banner.getPic().trim());
        }
        //设置图片加载器
        bannerLove.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerLove.setImages(images);
        bannerLove.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is treated as 1-based: position 1 maps to banners.get(0), and
                // the list captured in this method is used.
                String link = banners.get(position - 1).getLink();

                // Links starting with "mqqwpa" are handed to the system as a VIEW intent through a
                // chooser; every other link opens in the in-app web page.
                if (link.startsWith("mqqwpa")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(link);
                    intent.setData(content_url);
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    IntentUtils.toWebPay(getContext(), "", link);
                }
            }
        });

        //banner设置方法全部调用完毕时最后调用
        bannerLove.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The click binding covers four tiles, but only the three listed in the switch start an
     * activity.
     */
    @OnClick({R.id.rl_tz, R.id.rl_wz, R.id.rl_xk, R.id.rl_msk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_msk:
                startActivity(new Intent(getActivity(), PhotoMosaicActivity.class));
                break;
            case R.id.rl_tz:
                startActivity(new Intent(getActivity(), PhotoStickerActivity.class));
                break;
            case R.id.rl_xk:
                startActivity(new Intent(getActivity(), PhotoFrameActivity.class));
                break;
        }
    }

    private BannersPresenterImpl bannersPresenter;


}
