/*
 * Shows one category of frames as a two-column grid loaded page by page, with pull to refresh,
 * load more and a switch between two ratio filters, and reports the frame the user picks. Every
 * fetch goes through setData, which sends type, cateid, ishot, ratio, page and count, then
 * replaces or appends adapter data depending on PAGE. A tap either goes straight to callBack or,
 * for a VIP item, passes an ad dialog first. callBack loads the full-size cover, caches it as a
 * PNG, and forwards its path, id and cover url to the parent's callback with type as the index.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.txdashi.adapter.PhotoFrameStoreAdapter;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PhotoFrameFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.iv_11)
    ImageView iv11;
    private PhotoFrameStoreAdapter mAdapter;
    /**
     * 1-based page to request; every refresh resets it to 1 so the response replaces the grid
     * instead of appending.
     */
    private int PAGE = 1;
    /**
     * Page size sent as count; a page shorter than this is treated as the last one.
     */
    private final int COUNT = 8;

    /**
     * Item count of the most recent page, which onLoadMoreRequested checks to decide whether more
     * pages exist.
     */
    private int mCurrentCounter;
    private Integer type, cateid, ishot;
    /**
     * Set when the last fetch failed, so the next load-more retries the same page instead of
     * advancing.
     */
    private boolean isErr = false;
    /**
     * Ratio filter sent with every request: 0 while the full button is selected, 1 while the other
     * button is.
     */
    private Integer ratio;
    private TTAdNative mTTAdNative;
    /**
     * Clicked position and adapter list are kept in fields so the ad listener, which fires later,
     * can still reach the clicked item.
     */
    private int mCurrPosition;
    private List<BeanDressups.Bean> mList;
    private InnerHandler innerHandler;

    public static PhotoFrameFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean autoload) {
        PhotoFrameFragment instance = new PhotoFrameFragment();
        instance.type = type;
        instance.cateid = cateid;
        instance.ishot = ishot;
        instance.autoload = autoload;
        // Starts at 0 to agree with the full button, which onCreateView marks as selected.
        instance.ratio = 0;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photoframe_store, container, false);
        ButterKnife.bind(this, view);
        innerHandler = new InnerHandler(this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        ivFull.setSelected(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview creates mAdapter, so it must run before initListener registers
        // listeners on it.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mList = adapter.getData();
                mCurrPosition = position;
                // A tap on the already selected frame does nothing, so the same frame is not
                // reported twice.
                if (mList.get(position).isSelected()) return;
                if (mList.get(position).isNeed_vip()) {
                    // A VIP item is delivered only on onCompleted or on a closed ad with
                    // isFinished true; an unfinished close or a failure delivers nothing.
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1, new OnAdVideoDealingListener() {
                        @Override
                        public void onAdClose(boolean isFinished) {
                            if (isFinished) callBack(mList.get(mCurrPosition));
                        }

                        @Override
                        public void onVideoComplete() {
                            LogicUtils.resetAccessVipTime(mContext);
                        }

                        @Override
                        public void onCompleted() {
                            callBack(mList.get(mCurrPosition));
                        }

                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    callBack(mList.get(mCurrPosition));
                }
            }
        });

    }

    /**
     * Queues a handler message, then loads the item's org_cover as a bitmap. On success it saves
     * the bitmap, reports it, and updates the selection; on failure it shows a toast.
     */
    private void callBack(BeanDressups.Bean bean) {
        if (bean == null) return;
        // Copied into a final local so the asynchronous success callback uses the item clicked
        // now, even if mCurrPosition changes before the bitmap arrives.
        final int position = mCurrPosition;
        Message message = new Message();
        message.what = 122;
        message.obj = mList.get(mCurrPosition).getId();
        innerHandler.sendMessage(message);
        XGlideUtils.glideBitmap(mContext, Utils.setUri(mList.get(mCurrPosition).getOrg_cover()), new XGlideUtils.Callback() {
            @Override
            public void success(Bitmap bitmap) {
                // The file name is derived from the cover url, so the same frame maps to the same
                // cache file and is written only once.
                String framePathShow = FileUtil.getCacheFileDir(mContext) + File.separator + FileUtil.splitForFileName(mList.get(position).getOrg_cover());
                if (!FileUtil.isFileExists(framePathShow)) {
                    FileUtil.saveImage(framePathShow, bitmap, Bitmap.CompressFormat.PNG);
                }
                Bundle bundle = new Bundle();
                bundle.putString("framePath", framePathShow);
                bundle.putString("id", mList.get(position).getId());
                bundle.putString("coverUrl", mList.get(position).getCover());
                fragmentCallBack.successCallback(bundle, type);
                // With four items and position 2, only item 2 ends up selected; this also makes a
                // later tap on it a no-op.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(i == position);
                }
                mAdapter.setNewData(mList);
            }

            @Override
            public void onFailed() {
                Toast.makeText(mContext, "出现异常，重新试试哦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initRecyclerview() {
        // Two columns, matched by the span count of 2 given to the spacing decoration.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.photo_lr_margin), true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//使item不闪烁
        mAdapter = new PhotoFrameStoreAdapter(new ArrayList<BeanDressups.Bean>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        refreshData();
    }

    @Override
    public void refreshData() {
        // Posted to the view's queue; a false that setData posts for a fragment with autoload off
        // is queued behind it, so the spinner ends up stopped.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int currentPage) {
        // While autoload is false, no request is sent and only the spinner is stopped.
        if (!this.autoload) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
            return;
        }
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("type", String.valueOf(type));
        params.put("cateid", String.valueOf(cateid));
        params.put("ishot", String.valueOf(ishot));
        params.put("ratio", String.valueOf(ratio));
        params.put("page", String.valueOf(currentPage));
        params.put("count", String.valueOf(COUNT));
        ModelDressup.getDressups(getContext(), params, new ModelBase.OnRespV2Listener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups bean) {
                if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
                // Page 1 replaces the grid, as after a refresh or a ratio change; later pages are
                // appended.
                if (PAGE == 1) {
                    mAdapter.setNewData(bean.getData().getList());
                } else {
                    mAdapter.addData(bean.getData().getList());
                }
                isErr = false;
                // A full page of 8 keeps load more going; a page of 5 tells onLoadMoreRequested
                // the end is reached.
                mCurrentCounter = bean.getData().getList().size();
                mAdapter.loadMoreComplete();
                progressDialog.dismiss();
            }

            @Override
            public void onFail() {
                isErr = true;
                progressDialog.dismiss();
                // loadMoreFail lets the adapter offer a retry, and isErr keeps PAGE unchanged so
                // the retry fetches the same page.
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Decided after a 1000 ms delay. For example, pages of 8, 8 and then 3 items advance PAGE
        // twice, and the next request ends the list.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (!isErr) {
                        PAGE++;
                    }
                    setData(PAGE);
                }
            }
        }, 1000);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_full, R.id.iv_11})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_full:
                // Choosing the option already selected skips the refetch; otherwise ratio changes
                // and the list reloads from page 1 before the buttons swap selection.
                if (ivFull.isSelected()) return;
                ratio = 0;
                refreshData();
                ivFull.setSelected(true);
                iv11.setSelected(false);
                break;
            case R.id.iv_11:
                if (iv11.isSelected()) return;
                ratio = 1;
                refreshData();
                ivFull.setSelected(false);
                iv11.setSelected(true);
                break;
        }
    }

    @Override
    public void setCallback(FragmentCallback fragmentCallBack) {
        this.fragmentCallBack = fragmentCallBack;
    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner, so unlike refreshData this only resets the
        // page and fetches.
        PAGE = 1;
        setData(1);
    }

    private void addQLike(String id) {
        if (LogicUtils.isLoginDialog(mContext)) {
            Map<String, String> params = RequestMap.getRequestMap(mContext);
            params.put("id", id);
            params.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKES));
            OkGo.<String>post(Apis.getUrl(Apis.API_DU_ADDLIKED)).tag(this).upJson(params).execute(new StringCallback() {
                @Override
                public void onSuccess(String response, Call call, Response response1) {
                }
            });
        }
    }

    /**
     * Static and holding the fragment only through a WeakReference, so queued messages do not keep
     * the fragment reachable.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<PhotoFrameFragment> mReference;

        InnerHandler(PhotoFrameFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 122:

                    break;
            }
        }
    }
}
