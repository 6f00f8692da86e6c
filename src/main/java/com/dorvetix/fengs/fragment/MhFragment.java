/*
 * Shows a banner carousel and a two-column product grid, both filled asynchronously by presenters
 * that call back into loadBannersResult and loadMhproductsResult. Views are bound in onCreateView.
 * onActivityCreated then sets up the grid, installs an empty adapter and only after that starts
 * the product request, so the result callback always finds an adapter. A tapped product passes a
 * login check and then a VIP check, each applied only when its flag is "1", before goToLove picks
 * a destination by category. Banner taps open their link either through a system chooser or
 * through IntentUtils.toWebPay.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.AvatarActivity;
import com.dorvetix.fengs.act.NicknameActivity;
import com.dorvetix.fengs.adapter.MhAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.mvp.data.BannersData;
import com.dorvetix.fengs.mvp.data.MhproductsData;
import com.dorvetix.fengs.mvp.presenter.impl.BannersPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.MhproductsPresenterImpl;
import com.dorvetix.fengs.mvp.view.BannersView;
import com.dorvetix.fengs.mvp.view.MhproductsView;
import com.dorvetix.fengs.util.GlideImageLoader;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class MhFragment extends BaseFragment implements MhproductsView, BannersView {
    @BindView(R.id.banner_love)
    Banner bannerLove;
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mh_recyclerview)
    RecyclerView mRecyclerview;
    private MhAdapter mAdapter;
    private MhproductsPresenterImpl mhproductsPresenterImpl;

    private final List<String> list = new ArrayList<>();
    private BannersPresenterImpl bannersPresenter;

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mh, container, false);
        // Binding must come first, because setStatus and every later step read the annotated view
        // fields, which stay null until bound.
        ButterKnife.bind(this, view);
        setStatus(mTitleRl);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.meihua_love));
        bannersPresenter = new BannersPresenterImpl(this);
        // The banner request is keyed by LogicUtils.getPackageEndName(), and its result touches
        // only bannerLove, so it does not depend on the grid setup below.
        bannersPresenter.banners(LogicUtils.getPackageEndName());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration decoration;
        // The first argument repeats the grid's span count of 2, so keep the two in step if the
        // column count changes.
        decoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle), true); //item间隔
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(decoration);
        mRecyclerview.setHasFixedSize(true);
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives;
        // loadMhproductsResult later swaps the list in with setNewData.
        mAdapter = new MhAdapter(new ArrayList<>());
        mRecyclerview.setAdapter(mAdapter);
        setData();
        // setListener dereferences mAdapter, so it has to run after the adapter is created above.
        setListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setData() {
        mhproductsPresenterImpl = new MhproductsPresenterImpl(this);
        mhproductsPresenterImpl.mhproducts();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data list by the clicked position. For
                // example, need_login "1" with need_vip "0" runs the login dialog check, and only
                // if it returns true does qqLogin call qqVip without a VIP check.
                MhproductsData.ResultBean bean = (MhproductsData.ResultBean) adapter.getData().get(position);
                // Any need_login value other than "1", including null, skips the login check, and
                // "1".equals never dereferences the flag.
                if ("1".equals(bean.getNeed_login())) {//是否需要登录
                    if (LogicUtils.isLoginDialog(mContext)) {
                        qqLogin(bean);
                    }
                } else {
                    qqLogin(bean);
                }
            }
        });

    }

    private void qqLogin(MhproductsData.ResultBean bean) {
        // Same rule for VIP: only "1" requires isVipDialog to return true, and a false return
        // drops the click without opening anything.
        if ("1".equals(bean.getNeed_vip())) {//是否需要vip
            if (LogicUtils.isVipDialog(mContext)) {
                qqVip(bean);
            }
        } else {
            qqVip(bean);
        }
    }

    private void qqVip(MhproductsData.ResultBean bean) {

        // Passes all five fields, and goToLove uses only what its chosen branch needs: id, type,
        // title and category for category 1, title for 2, and h5_url for the default branch.
        goToLove(bean.getId(), bean.getCategory(), bean.getType(), bean.getTitle(), bean.getH5_url());

    }

    // Opens the screen for the product's category; category 3 does nothing, unknown ones open the H5 page
    private void goToLove(String id, String category, String type, String title, String h5_url) {
        if (category == null || "".equals(category))
            return;
        // parseInt needs numeric text. Category "1" opens AvatarActivity with the product id under
        // "cheatId", "2" opens NicknameActivity with only the title, and a value such as "5" falls
        // to the default branch and opens h5_url.
        switch (Integer.parseInt(category)) {
            case 1://头像
                startActivity(new Intent(mContext, AvatarActivity.class).putExtra("title", title).putExtra("cheatId", id).putExtra("type", type).putExtra("category", category));
                break;
            case 2://昵称
                startActivity(new Intent(mContext, NicknameActivity.class).putExtra("title", title));
                break;
            case 3:
                break;
            default:
                IntentUtils.toWebPay(mContext, "", h5_url);
                break;
        }
    }

    @Override
    public void loadMhproductsResult(List<MhproductsData.ResultBean> list) {
        // setNewData replaces the previous contents, so a repeated result does not append.
        mAdapter.setNewData(list);
        if (list.size() == 0) {
            // The empty view goes in only after the empty list is installed, so it appears in
            // place of rows.
            mAdapter.setEmptyView(getEmptyView(mRecyclerview, getString(R.string.empty_tv)));
        }
    }

    @Override
    public void loadBannersResult(BannersData bannersData) {
        // banners is final so the click listener below can index it after this method returns;
        // each picture URL is trimmed before it goes to the loader.
        final List<com.dorvetix.fengs.mvp.bean.Banner> banners = bannersData.getResult();
        List<String> list = new ArrayList<>();
        for (com.dorvetix.fengs.mvp.bean.Banner banner : banners) {
            list.add(banner.getPic().trim());
        }
        bannerLove.setImageLoader(new GlideImageLoader());
        bannerLove.setImages(list);
        bannerLove.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is treated as one-based, so position 1 reads banners index 0. A
                // link starting with "mqqwpa" is sent as ACTION_VIEW through a chooser, and every
                // other link goes to IntentUtils.toWebPay with an empty first string.
                String mLink = banners.get(position - 1).getLink();
                if (mLink.startsWith("mqqwpa")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(mLink);
                    intent.setData(content_url);
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    IntentUtils.toWebPay(getContext(), "", mLink);
                }
            }
        });

        //banner设置方法全部调用完毕时最后调用
        bannerLove.start();
    }
}
