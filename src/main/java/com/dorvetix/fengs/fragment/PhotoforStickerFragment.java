/*
 * Shows a four-column grid of sticker images fetched page by page, either from the general dressup
 * listing or from the user's liked items, and hands the chosen sticker's local file path to the
 * host through fragmentCallBack. A tap passes a login check and, for VIP items, an ad-or-VIP
 * dialog before callBack runs. callBack posts a message that InnerHandler turns into a like
 * request, and it also downloads the image, caches it as a PNG and marks that item selected.
 * Paging state (PAGE, mCurrentCounter, isErr) is shared between setData's response handlers and
 * onLoadMoreRequested, and the load-more listener is attached only after a full first page
 * arrives.
 */
package com.dorvetix.fengs.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.FrameAdapter;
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
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements both the adapter's load-more callback and the swipe-to-refresh callback, so paging
 * and pull-to-refresh both end in setData.
 */
public class PhotoforStickerFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent to the server as the "ishot" parameter; like type and cateid, it is set only by
     * getInstance.
     */
    private Integer ishot;
    private InnerHandler innerHandler;
    private FrameAdapter frameAdapter;
    private TTAdNative mTTAdNative;
    /**
     * Size of the last non-empty response, or 0 after an empty one; onLoadMoreRequested compares
     * it with COUNT to decide whether another page can exist.
     */
    private int mCurrentCounter;
    /**
     * Set true after each page that has items; onLoadMoreRequested requests the next page only
     * while it is true.
     */
    private boolean isErr;
    /**
     * The adapter's data, taken on each tap and read by callBack and its asynchronous image
     * callback.
     */
    private List<BeanDressups.Bean> mList;
    /**
     * Position of the last tapped item; callBack copies it before the image load so that a later
     * tap cannot change which item gets saved and selected.
     */
    private int mCurrPosition;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    private Integer type, cateid;
    private boolean isLiked = false;

    /**
     * Values go straight into fields rather than arguments; autoload is a base-class field, and
     * when it is false setData makes no request.
     */
    public static PhotoforStickerFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean isLiked, boolean autoload) {
        PhotoforStickerFragment frameFragment = new PhotoforStickerFragment();
        frameFragment.type = type;
        frameFragment.cateid = cateid;
        frameFragment.ishot = ishot;
        frameFragment.autoload = autoload;
        frameFragment.isLiked = isLiked;

        return frameFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_frame, container, false);
        // Binding must come first because initRecyclerview, run from onActivityCreated, uses the
        // bound views.
        ButterKnife.bind(this, v);
        innerHandler = new InnerHandler(this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created in initRecyclerview, so that call must come before initListener
        // attaches the click listener.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A false result from isLoginDialog ends the tap with nothing selected.
                if (!LogicUtils.isLoginDialog(mContext)) {
                    return;
                }
                mList = adapter.getData();
                mCurrPosition = position;
                // Tapping the item that is already selected does nothing, so the image is not
                // fetched and no like is sent again.
                if (mList.get(position).isSelected()) return;
                //回调
                if (mList.get(position).isNeed_vip()) {
                    // For VIP items callBack runs from onAdClose only when isfinish is true, or
                    // from onCompleted; onFail and onDealing leave the selection unchanged.
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1, new OnAdVideoDealingListener() {
                        @Override
                        public void onAdClose(boolean isfinish) {
                            if (isfinish){
                                callBack(mList.get(position));
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            LogicUtils.resetAccessVipTime(mContext);
                        }

                        @Override
                        public void onFail() {

                        }

                        @Override
                        public void onCompleted() {
                            callBack(mList.get(position));
                        }

                        @Override
                        public void onDealing() {

                        }

                    });
                }
                else {
                    callBack(mList.get(position));
                }
            }
        });
    }

    /**
     * Only the null check uses framesBean; the id, cover URL and selection all come from mList at
     * mCurrPosition, which the click handler sets just before the call.
     */
    private void callBack(BeanDressups.Bean framesBean) {
        if (framesBean == null) return;
        // Copied because the image callback runs later, when mCurrPosition may already point at
        // another tapped item.
        final int position = mCurrPosition;
        Message msg = new Message();
        // 122 is the only code InnerHandler acts on; it turns the item id into an addQLike request
        // on the thread that created the handler.
        msg.what = 122;
        msg.obj = mList.get(mCurrPosition).getId();
        innerHandler.sendMessage(msg);
        XGlideUtils.glideBitmap(mContext, Utils.setUri(mList.get(mCurrPosition).getOrg_cover()), new XGlideUtils.Callback() {
            @Override
            public void success(Bitmap bitmap) {
                // The cache file name is derived from the cover URL, so the same cover always maps
                // to the same file, and an existing copy is kept rather than written again.
                String mSavePath = FileUtil.getCacheFileDir(mContext) + File.separator + FileUtil.splitForFileName(mList.get(position).getOrg_cover());
                if (!FileUtil.isFileExists(mSavePath))
                    FileUtil.saveImage(mSavePath, bitmap, Bitmap.CompressFormat.PNG);
                bitmap.recycle();
                // Exactly one item ends up selected: with 28 items and position 3, items 0 to 27
                // get setSelected(i == 3), so only item 3 is true.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(i == position);
                }
                frameAdapter.setNewData(mList);
                Bundle bundle = new Bundle();
                bundle.putString("stickerPath", mSavePath);
                // The host receives the cached PNG path under the "stickerPath" key.
                fragmentCallBack.successCallback(bundle);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {
                // A failed download shows a toast and leaves both the selection and the host
                // untouched.
                Toast.makeText(mContext,"获取数据失败，重新试试哦",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRecyclerview() {
        // Four columns; the spacing decoration below uses the same count so that the columns are
        // spaced evenly.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);

        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.photo_lr_margin), true);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        // Change animations are disabled on the next line, so items updated in place redraw
        // without a cross-fade.
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        frameAdapter = new FrameAdapter(new ArrayList<>(), 4);
        frameAdapter.setEmptyView(getEmptyViewTop(mRecyclerView, getResources().getString(R.string.text_history_none)));
        mRecyclerView.setAdapter(frameAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first page is requested as soon as the list is set up.
        refreshData();
    }


    /**
     * Page of the latest request; it is reset to 1 on refresh and raised only in
     * onLoadMoreRequested.
     */
    private int PAGE = 1;
    /**
     * Page size sent to the server; a response of exactly this many items is taken to mean more
     * pages may follow.
     */
    private final int COUNT = 28;

    @Override
    public void refreshData() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // With PAGE at 1, the response handler replaces the adapter data instead of appending to
        // it.
        PAGE = 1;
        setData(1);
    }

    private void setData(int pageNo) {
        //如果自动加载就进行网络请求
        if (!autoload) return;

        Map<String, String> map = RequestMap.getRequestMap(mContext);
        map.put("type", String.valueOf(type));
        map.put("cateid", String.valueOf(cateid));
        map.put("ishot", String.valueOf(ishot));
        map.put("page", String.valueOf(pageNo));
        map.put("count", String.valueOf(COUNT));

        // isLiked chooses the user's liked items over the general listing; apart from that, the
        // two response handlers are identical.
        if (isLiked) {
            ModelDressup.getMylikes(mContext, map, new ModelBase.OnRespListener<BeanDressups>() {
                @Override
                public void onResponse(BeanDressups dressups) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // An empty page returns early: the old list and isErr stay as they were, and
                    // mCurrentCounter is cleared so load-more ends.
                    if (dressups.getData().getList().size() == 0) {
                        mCurrentCounter = 0;
                        return;
                    }

                    // PAGE, not pageNo, decides between replacing and appending, so PAGE must
                    // already hold the requested page when the response arrives.
                    if (PAGE == 1) {
                        frameAdapter.setNewData(dressups.getData().getList());
                    } else {
                        frameAdapter.addData(dressups.getData().getList());
                    }
                    isErr = true;
                    mCurrentCounter = dressups.getData().getList().size();

                    // The listener is attached only after a full first page: 28 items attach it,
                    // 20 do not, and in the second case no further page is ever requested.
                    if (PAGE == 1) {
                        /**
                         *  设置RecyclerView的setOnLoadMoreListener监听
                         */
                        if (mCurrentCounter == COUNT) {
                            setLoadMoreListener();
                        }
                    }
                }
            });
        } else {
            ModelDressup.getDressups(mContext, map, new ModelBase.OnRespListener<BeanDressups>() {
                @Override
                public void onResponse(BeanDressups dressups) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // Same empty-page handling as in the liked-items branch above.
                    if (dressups.getData().getList().size() == 0) {
                        mCurrentCounter = 0;
                        return;
                    }

                    if (PAGE == 1) {
                        frameAdapter.setNewData(dressups.getData().getList());
                    } else {
                        frameAdapter.addData(dressups.getData().getList());
                    }
                    isErr = true;
                    mCurrentCounter = dressups.getData().getList().size();

                    if (PAGE == 1) {
                        /**
                         *  设置RecyclerView的setOnLoadMoreListener监听
                         */
                        if (mCurrentCounter == COUNT) {
                            setLoadMoreListener();
                        }
                    }
                }
            });
        }

    }

    private void setLoadMoreListener() {
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onLoadMoreRequested() {
        // The decision runs after a one-second delay: if the last page had 28 items the next page
        // is requested, and with fewer items loading ends.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    //数据没占满
                    frameAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        // Completion is reported as soon as the request is sent, not when its
                        // response arrives; the response appends because PAGE was just raised
                        // above 1.
                        frameAdapter.loadMoreComplete();
                    } else {
                        // On this path isErr is set back to true, so the following load-more
                        // attempt requests the page again.
                        isErr = true;
                        frameAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setCallback(FragmentCallback callBack) {
        // callBack reports the saved sticker path through this field, so it must be set before an
        // item is chosen.
        fragmentCallBack = callBack;
    }

    @Override
    public void onRefresh() {
        // Triggered by the swipe gesture, which already shows the spinner, so unlike refreshData
        // this does not post setRefreshing.
        PAGE = 1;
        setData(1);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment
     * reachable.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<PhotoforStickerFragment> mReference;

        InnerHandler(PhotoforStickerFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 122) {
                // msg.obj holds the item id set in callBack, converted to a string for the
                // request.
                mReference.get().addQLike(String.valueOf(msg.obj));
            }
        }
    }

    private void addQLike(String id) {
        // The like is sent only while the user is logged in; otherwise no request is made.
        if (LogicUtils.isLoginDialog(mContext)) {
            Map<String, String> map = RequestMap.getRequestMap(mContext);
            map.put("id", id);
            map.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKES));
            // The request is tagged with the fragment, so OkGo can cancel it by that tag; the
            // response body is ignored.
            OkGo.<String>post(Apis.getUrl(Apis.API_DU_ADDLIKED))
                    .tag(this)
                    .upJson(map)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        }

    }

}
