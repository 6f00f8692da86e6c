/*
 * Shows a paged three-column grid of background images from the server and hands the one the user
 * picks to the parent through fragmentCallBack. setData requests either the user's liked list or a
 * general list filtered by type, category and hot flag. It shares PAGE, mCurrentCounter and isErr
 * with onLoadMoreRequested to decide between replacing, appending or ending the list. A tap needs
 * a login, and a VIP item first goes through the VIP/ad dialog. callBack then posts message 122 so
 * InnerHandler records a like, downloads the full image, caches it as a PNG and marks only that
 * item selected.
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
import com.dorvetix.fengs.adapter.TextBgAdapter;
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

public class PhotoforBgFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Request filters are copied in by getInstance; a null value is sent as the string "null",
     * since String.valueOf(Object) turns null into that text.
     */
    private Integer type;
    private Integer cateid;
    private Integer ishot;
    private boolean isLiked = false;
    /**
     * One-based page index; refreshData and onRefresh reset it to 1 and load-more raises it.
     */
    private int PAGE = 1;
    /**
     * Size of the last non-empty page received; onLoadMoreRequested compares it with COUNT to
     * decide whether more pages can exist.
     */
    private int mCurrentCounter;
    /**
     * Page size sent as "count"; a page of exactly this many items means another page may follow.
     */
    private final int COUNT = 12;
    private TextBgAdapter frameAdapter;
    private List<BeanDressups.Bean> mList;
    /**
     * Position of the last tapped item; callBack reads the item id from mList at this position.
     */
    private int mCurrPosition;

    private TTAdNative mTTAdNative;

    /**
     * Values go straight into fields read by setData; with autoload false, setData makes no
     * request and only stops the spinner.
     */
    public static PhotoforBgFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean isLiked, boolean autoload){
        PhotoforBgFragment instance = new PhotoforBgFragment();
        instance.type = type;
        instance.cateid = cateid;
        instance.ishot = ishot;
        instance.autoload = autoload;
        instance.isLiked = isLiked;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        ButterKnife.bind(this,view);
        // The handler must exist before any tap, because callBack posts to it straight away.
        innerHandler = new PhotoforBgFragment.InnerHandler(this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initRecyclerview creates frameAdapter, so it has to run before initListener attaches the
        // click listener.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a login the tap ends here and nothing is selected or liked.
                if (!LogicUtils.isLoginDialog(PhotoforBgFragment.this.mContext)) return;

                mList = adapter.getData();
                mCurrPosition = position;

                // Tapping the item that is already selected does nothing, so its image is not
                // downloaded again and no second like is sent.
                if (mList.get(position).isSelected()) return;

                // For VIP items callBack runs only once the dialog reports completion, through
                // onCompleted or onAdClose(true); onFail and onDealing do nothing.
                if (mList.get(position).isNeed_vip()){
                    LogicUtils.isVipAdDialog(PhotoforBgFragment.this.mContext, getActivity(), mTTAdNative, 1, new OnAdVideoDealingListener() {
                        @Override
                        public void onCompleted() {
                            callBack(mList.get(position));
                        }

                        @Override
                        public void onDealing() {
                        }

                        @Override
                        public void onFail() {
                        }

                        @Override
                        public void onAdClose(boolean isCompleted) {
                            if (isCompleted){
                                callBack(mList.get(position));
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            // Only resets the stored VIP access time; selecting the item is left
                            // to onCompleted or onAdClose.
                            LogicUtils.resetAccessVipTime(PhotoforBgFragment.this.mContext);
                        }
                    });
                }else {
                    callBack(mList.get(position));
                }
            }
        });
    }

    private void callBack(BeanDressups.Bean bean) {
        if (bean == null) return;

        Message message = new Message();
        message.what = 122;
        // The id comes from mList at mCurrPosition rather than from bean; in the click flow both
        // point to the tapped item.
        message.obj = mList.get(mCurrPosition).getId();
        innerHandler.sendMessage(message);

        XGlideUtils.glideBitmap(mContext, Utils.setUri(bean.getOrg_cover()), new XGlideUtils.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void success(Bitmap bitmap) {
                // The cache file name comes from the org_cover URL; an existing file is reused and
                // not rewritten.
                String orgPath = FileUtil.getCacheFileDir(PhotoforBgFragment.this.mContext) + File.separator + FileUtil.splitForFileName(bean.getOrg_cover());
                if (!FileUtil.isFileExists(orgPath)) {
                    FileUtil.saveImage(orgPath, bitmap, Bitmap.CompressFormat.PNG);
                }
                // The bitmap is recycled once it is saved, so it must not be used after this line.
                bitmap.recycle();

                List<BeanDressups.Bean> data = frameAdapter.getData();
                // Ids are compared as strings, so the tapped item becomes selected and every other
                // item is cleared, whatever type getId returns.
                for (int i = 0; i< data.size(); i++){
                    data.get(i).setSelected(String.valueOf(data.get(i).getId()).equals(String.valueOf(bean.getId())));
                }
                frameAdapter.setNewData(data);

                Bundle bundle = new Bundle();
                // The parent reads the local cached path under "bgPath" and the remote URL under
                // "bgUrl".
                bundle.putString("bgPath", orgPath);
                bundle.putString("bgUrl", bean.getOrg_cover());
                fragmentCallBack.successCallback(bundle);
            }

            @Override
            public void onFailed() {
                // On failure no callback fires and the selection stays as it was, though the like
                // message has already been posted.
                Toast.makeText(PhotoforBgFragment.this.mContext, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRecyclerview() {
        // Three columns, matching the span count given to the spacing decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.photo_lr_margin), true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        frameAdapter = new TextBgAdapter(new ArrayList<>());
        frameAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(frameAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_fb3d68));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Starts the first page load as soon as the list is set up.
        refreshData();
    }

    @Override
    public void refreshData() {
        // Posted so the spinner is switched on after the layout is attached and can show.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        PAGE = 1;
        setData(PAGE);
    }

    @Override
    public void initData() {

    }

    /**
     * Set true after each successful response; onLoadMoreRequested sets it true after showing a
     * load failure.
     */
    private boolean isErr;
    @Override
    public void onLoadMoreRequested() {
        // Runs after 1000 ms. If the last page was short (for example 7 < 12) it ends paging.
        // Otherwise it loads PAGE + 1 when isErr is true, or else sets isErr and shows a load
        // failure so the next attempt loads.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //数据加载完
                if (mCurrentCounter < COUNT) {
                    frameAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        frameAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        frameAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture, which already shows the spinner, so only the page reset and
        // request are needed.
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int page){
        // With autoload off, the refresh spinner is stopped and no request is made, so the list
        // keeps its empty view.
        if (!autoload) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
            return;
        }
        Map<String, String> requestMap = RequestMap.getRequestMap(mContext);
        requestMap.put("type", String.valueOf(type));
        requestMap.put("cateid", String.valueOf(cateid));
        requestMap.put("ishot", String.valueOf(ishot));
        requestMap.put("page", String.valueOf(page)); //页码
        requestMap.put("count", String.valueOf(COUNT)); //分页数
        // isLiked picks the liked-items call; both branches handle the response the same way.
        if(isLiked) {
            ModelDressup.getMylikes(mContext, requestMap, new ModelBase.OnRespListener<BeanDressups>() {
                @Override
                public void onResponse(BeanDressups bean) {
                    // Any response stops the spinner, including an empty one.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // An empty page returns early, leaving the current items untouched and
                    // ending load-more.
                    if (bean.getData().getList().size() == 0) {
                        frameAdapter.loadMoreEnd();
                        return;
                    }

                    // The shared PAGE field is read when the response arrives, so page 1 replaces
                    // the data and later pages are appended.
                    if (PAGE == 1) {
                        frameAdapter.setNewData(bean.getData().getList());
                    } else {
                        frameAdapter.addData(bean.getData().getList());
                    }
                    isErr = true;
                    mCurrentCounter = bean.getData().getList().size();
                    // Load-more is attached only after a full first page: 12 of 12 attaches it,
                    // while 5 items leaves paging off.
                    if (PAGE == 1 && mCurrentCounter == COUNT) {
                        setLoadMoreListener();
                    }
                }
            });
        }else{
            ModelDressup.getDressups(mContext, requestMap, new ModelBase.OnRespListener<BeanDressups>() {
                @Override
                public void onResponse(BeanDressups bean) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    if (bean.getData().getList().size() == 0) {
                        frameAdapter.loadMoreEnd();
                        return;
                    }

                    if (PAGE == 1) {
                        frameAdapter.setNewData(bean.getData().getList());
                    } else {
                        frameAdapter.addData(bean.getData().getList());
                    }
                    isErr = true;
                    mCurrentCounter = bean.getData().getList().size();
                    if (PAGE == 1 && mCurrentCounter == COUNT) {
                        setLoadMoreListener();
                    }
                }
            });
        }
    }

    private void setLoadMoreListener() {
        // The adapter calls onLoadMoreRequested when the grid scrolls to its end.
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void setCallback(FragmentCallback fragmentCallBack) {
        this.fragmentCallBack = fragmentCallBack;
    }

    /**
     * Static and holding only a WeakReference, so a queued message does not keep the fragment
     * strongly reachable.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<PhotoforBgFragment> mReference;

        InnerHandler(PhotoforBgFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Only message 122 is handled; its obj is the selected item's id, turned into a string
            // here.
            if (msg.what == 122) {
                mReference.get().addQLike(String.valueOf(msg.obj));
            }
        }
    }

    private InnerHandler innerHandler;
    /**
     * Checks the login again, then posts the id with the likes op type as JSON. The request is
     * tagged with the fragment and its response is ignored.
     */
    private void addQLike(String id) {
        if (LogicUtils.isLoginDialog(PhotoforBgFragment.this.mContext)) {
            Map<String, String> requestMap = RequestMap.getRequestMap(PhotoforBgFragment.this.mContext);
            requestMap.put("id", id);
            requestMap.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKES));
            OkGo.post(Apis.getUrl(Apis.API_DU_ADDLIKED)).tag(this)
                    .upJson(requestMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        }
    }
}
