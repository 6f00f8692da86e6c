/*
 * Shows a paged two-column grid of background pictures from the server and hands a chosen one to
 * the parent as a cached file path. setData requests pages of COUNT items filtered by type, cateid
 * and ishot through ModelDressup. Page 1 replaces the list, later pages append, and paging is
 * switched on only after a full first page. A tap checks login, gates VIP items behind an ad or
 * VIP dialog, then callBack downloads the cover with Glide, saves it as PNG in the cache directory
 * and reports bgPath and bgUrl. Nothing is requested while autoload is false, so a parent can
 * defer loading.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fengs.adapter.FengsBgAdapter;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FengsBgGalleryFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The request parameters and autoload are set straight on the fields and are read by setData.
     */
    public static FengsBgGalleryFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean autoload) {
        FengsBgGalleryFragment frameFragment = new FengsBgGalleryFragment();
        frameFragment.type = type;
        frameFragment.cateid = cateid;
        frameFragment.ishot = ishot;
        frameFragment.autoload = autoload;
        return frameFragment;
    }

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FengsBgAdapter frameAdapter;

    /**
     * 1-based page number of the most recent request; refreshData and onRefresh reset it to 1, and
     * load-more increments it.
     */
    private int PAGE = 1;
    private final int COUNT = 8;
    /**
     * Item count of the last non-empty page, or 0 after an empty one. A value below COUNT tells
     * onLoadMoreRequested that there are no more pages.
     */
    private int mCurrentCounter;
    /**
     * Starts false and is only ever set to true, by a non-empty response or by the failure branch
     * in onLoadMoreRequested.
     */
    private boolean isErr;
    /**
     * Filled on click with the adapter's own data list; callBack later reads and updates it.
     */
    private List<BeanDressups.Bean> mList;
    /**
     * Tapped position, kept so the asynchronous download can mark the selection and read the URL
     * afterwards.
     */
    private int mCurrPosition;

    // request params
    private Integer type, cateid, ishot;
    private TTAdNative mTTAdNative;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        ButterKnife.bind(this, view);
        // The ad loader is created per view from the shared TTAdManagerHolder and is used only for
        // the VIP dialog.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // When isLoginDialog returns false, the tap ends here, before the progress dialog
                // is shown.
                if (!LogicUtils.isLoginDialog(mContext)){
                    return;
                }
                // Dismissed by callBack's success or failure, by the ad failing, or by the ad
                // closing incomplete.
                progressDialog.show();
                mList = adapter.getData();
                mCurrPosition = position;
                // Clears the tapped item's selected flag; callBack sets it again only after a
                // successful download.
                if (mList.get(position).isSelected()) {
                    mList.get(position).setSelected(false);
                }
                // VIP items are applied only after the ad or VIP dialog reports completion; a
                // closed but incomplete ad only dismisses the dialog.
                if (mList.get(position).isNeed_vip()) {
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 2, new OnAdVideoDealingListener() {
                        @Override
                        public void onAdClose(boolean isComplete) {
                            if (isComplete) {
                                // position is the final index captured at tap time, so the item is
                                // read from mList at that index when the dialog reports back.
                                callBack(mList.get(position));
                            } else {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onCompleted() {
                            callBack(mList.get(position));
                        }

                        @Override
                        public void onFail() {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onVideoComplete() {
                            // A finished video resets the VIP access time through LogicUtils; the
                            // item itself is applied from onAdClose or onCompleted.
                            LogicUtils.resetAccessVipTime(mContext);
                        }

                        @Override
                        public void onDealing() {
                        }
                    });
                } else {
                    callBack(mList.get(position));
                }
            }
        });
    }

    private void callBack(final BeanDressups.Bean bean) {
        // A null bean returns at once, without dismissing the progress dialog.
        if (bean == null) {
            return;
        }
        XGlideUtils.glideBitmap(mContext, Utils.setUri(bean.getOrg_cover()), new XGlideUtils.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void success(Bitmap bitmap) {
                // The file name comes from the cover URL, so the same URL always maps to the same
                // cache file and an existing file is not written again.
                String frameName = FileUtil.getCacheFileDir(mContext) + File.separator + FileUtil.splitForFileName(bean.getOrg_cover());
                if (!FileUtil.isFileExists(frameName)) {
                    FileUtil.saveImage(frameName, bitmap, Bitmap.CompressFormat.PNG);
                }
                // The bitmap is recycled once it has been saved and must not be used after this
                // point.
                bitmap.recycle();
                // Exactly one item ends up selected. For example, with mCurrPosition 3 in a list
                // of 8, only index 3 is true.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(i == mCurrPosition);
                }
                frameAdapter.setNewData(mList);
                Bundle args = new Bundle();
                args.putString("bgPath", frameName);
                args.putString("bgUrl", mList.get(mCurrPosition).getOrg_cover());
                // The one-argument callback carries no result code; a parent that forwards only
                // the (Bundle, int) form will not see this.
                fragmentCallBack.successCallback(args);
                progressDialog.dismiss();
            }

            @Override
            public void onFailed() {
                progressDialog.dismiss();
                Toast.makeText(mContext, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRecyclerview() {
        // init recyclerview
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Must match the two columns of the layout manager above, because the decoration spaces
        // items per column.
        int spanCount = 2;
        int spacing = getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        int spacingTop = getResources().getDimensionPixelSize(R.dimen.photo_lr_margin_middle);
        int spacingBottom = getResources().getDimensionPixelSize(R.dimen.photo_lr_margin_middle);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(spanCount, spacing, spacing, spacingTop, spacingBottom);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // init adapter
        frameAdapter = new FengsBgAdapter(new ArrayList<BeanDressups.Bean>());
        frameAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));

        mRecyclerView.setAdapter(frameAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.symbol_loading_text_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // First load. It runs from onActivityCreated, and setData skips it when autoload is false.
        refreshData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
        // Posted so that the spinner state is applied through the view's message queue rather than
        // synchronously.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // A manual refresh always restarts at page 1, and that page's response replaces the list.
        PAGE = 1;
        setData(PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        // The one-second delay runs on the recycler view's handler before the paging decision is
        // made.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A short last page ends paging. For example, if the last page returned 5 items, 5
                // is below 8 and loadMoreEnd is called.
                if (mCurrentCounter < COUNT) {
                    frameAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        // Marked complete right after the request starts, not when its response
                        // arrives.
                        frameAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        frameAdapter.loadMoreFail();
                    }
                }

            }
        }, 1000);
    }

    private void setData(int page) {
        if (!autoload) {
            return;
        }
        // request frame
        Map<String, String> map = RequestMap.getRequestMap(mContext);
        // String.valueOf turns a null Integer into the text "null", so unset parameters are sent
        // as that string.
        map.put("type", String.valueOf(type));
        map.put("cateid", String.valueOf(cateid));
        map.put("ishot", String.valueOf(ishot));
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(COUNT));

        ModelDressup.getDressups(mContext, map, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups beanDressups) {
                // The spinner is stopped on every response, empty pages included.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // An empty page leaves the list and isErr as they were and ends paging.
                if (beanDressups.getData().getList().size() == 0) {
                    // A counter of 0 makes the next load-more request call loadMoreEnd.
                    mCurrentCounter = 0;
                    return;
                }
                if (page == 1) {
                    frameAdapter.setNewData(beanDressups.getData().getList());
                } else {
                    frameAdapter.addData(beanDressups.getData().getList());
                }
                isErr = true;
                mCurrentCounter = beanDressups.getData().getList().size();
                // Paging is attached only after a full first page. Page 1 with 8 items enables
                // load-more; with 6 it does not.
                if (page==1&&mCurrentCounter==COUNT){
                    setLoadMoreListener();
                }

            }
        });
    }

    private void setLoadMoreListener() {
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void setCallback(FragmentCallback callback) {
        // Stores the parent's callback; callBack reports through its one-argument successCallback.
        fragmentCallBack = callback;
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh shows its own spinner, so only the page is reset before reloading.
        PAGE = 1;
        setData(PAGE);
    }
}
