/*
 * Shows a horizontal, paged list of filter items and reports the one the user picks to the host
 * through fragmentCallBack. Items come from the server through ModelDressup, either as the user's
 * liked list or as a listing filtered by type, cateid and ishot. setData builds the request and
 * fills FilterAdapter; swipe refresh and refreshData reset PAGE to 1, and load-more raises PAGE
 * after a full page. A tap checks login, may pass VIP items through an ad dialog, then callBack
 * marks the item selected, posts a message that InnerHandler turns into a like upload via
 * addQLike, and sends the item's org_generalattr2 value with code 7. initRecyclerview must run
 * before initListener, because the listener is registered on the adapter it creates.
 */
package com.dorvetix.fengs.chicps.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.chicps.adapter.FilterAdapter;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.util.LogicUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the adapter's load-more listener and the swipe layout's refresh listener; both paths
 * end in setData.
 */
public class FiltersFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Sent through String.valueOf, so a null value goes out as the text "null".
     */
    private Integer type;
    private Integer cateid; //分类
    private Integer ishot;  //是否热门 0否 1是
    /**
     * A response is applied only while its requested page still equals PAGE. At 1 the adapter
     * data is replaced; at any higher value the page is appended.
     */
    private int PAGE = 1;   //每次请求的当前页面，第一页为1
    /**
     * Also the end-of-data test in onLoadMoreRequested: a page with fewer than 12 items stops
     * paging.
     */
    private final int COUNT = 12;    //页面数量
    private TTAdNative mTTAdNative;
    /**
     * Set by a failed request and cleared by an applied response; while true, onLoadMoreRequested
     * reports failure instead of fetching the next page.
     */
    private boolean isErr;  //网络访问出错
    /**
     * Chooses getMylikes over getDressups in setData.
     */
    private boolean isLiked = false;     //是否获取喜欢列表
    private FilterAdapter frameAdapter;
    /**
     * Holds the adapter's data as captured at the last click; callBack reads and updates items
     * through it.
     */
    private List<BeanDressups.Bean> mList;
    private InnerHandler innerHandler;
    /**
     * mCurrPosition is the clicked index; mCurrentCounter is the size of the last applied page and
     * stays 0 until a response arrives, so a load-more before then ends paging.
     */
    private int mCurrPosition, mCurrentCounter;

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep it strongly
     * reachable; message 122 carries an item id for addQLike.
     */
    private static class InnerHandler extends Handler {

        private final WeakReference<FiltersFragment> mReference;

        InnerHandler(FiltersFragment fragment) {
            // The no-argument Handler uses the looper of the creating thread, here the one running
            // onCreateView.
            super();
            mReference = new WeakReference<FiltersFragment>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 122) {
                mReference.get().addQLike(String.valueOf(message.obj));  //post接口上传数据
            }
        }
    }

    /**
     * Fields are set directly on the new instance; nothing is put in an arguments Bundle.
     */
    public static FiltersFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean isLiked, boolean autoload) {
        FiltersFragment fragment = new FiltersFragment();
        fragment.type = type;
        fragment.cateid = cateid;
        fragment.ishot = ishot;
        fragment.isLiked = isLiked;
        fragment.autoload = autoload;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters, container, false);
        ButterKnife.bind(this, view);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        // Must exist before any click reaches callBack, which sends to it.
        innerHandler = new InnerHandler(FiltersFragment.this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerview();
        initListener();
    }

    /**
     * Left empty; loading starts from initRecyclerview through setData.
     */
    @Override
    public void initData() {
    }

    private void initListener() {
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /*登录判断*/
                if (!LogicUtils.isLoginDialog(mContext))
                    return;
                // Re-read on each click, so mList holds the adapter's current data.
                mList = adapter.getData();
                mCurrPosition = position;
                // Tapping the already selected item does nothing.
                if (mList.get(position).isSelected()) return;

                // VIP items reach callBack when the ad dialog reports onAdClose(true) or
                // onCompleted; other items go straight to callBack.
                if (mList.get(position).isNeed_vip()) {     //是否是VIP
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative,
                            1, new OnAdVideoDealingListener() {
                                @Override
                                public void onAdClose(boolean isClosed) {
                                    // mCurrPosition is read when the listener fires, not when the
                                    // item was tapped.
                                    if (isClosed)
                                        callBack(mList.get(mCurrPosition));
                                }

                                @Override
                                public void onVideoComplete() {
                                    LogicUtils.resetAccessVipTime(mContext);
                                }

                                @Override
                                public void onDealing() {
                                }

                                @Override
                                public void onFail() {
                                }

                                @Override
                                public void onCompleted() {
                                    callBack(mList.get(mCurrPosition));
                                }
                            });
                } else {
                    callBack(mList.get(mCurrPosition));
                }
            }
        });
    }

    /**
     * Beyond the null check, the item used is mList.get(mCurrPosition). With 5 items and
     * mCurrPosition 2 the loop sets the flags to false, false, true, false, false, so a single
     * item ends up selected.
     */
    private void callBack(BeanDressups.Bean bean) {
        if (bean == null) return;
        Message message = new Message();
        message.what = 122;
        message.obj = mList.get(mCurrPosition).getId();
        // Queued, so addQLike runs after the rest of callBack has returned.
        innerHandler.sendMessage(message);
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(i == mCurrPosition);
        }
        // Resetting the data redraws every row with its new selected flag.
        frameAdapter.setNewData(mList);

        Bundle bundle = new Bundle();
        bundle.putString("filter", mList.get(mCurrPosition).getOrg_generalattr2());
        fragmentCallBack.successCallback(bundle, 7);
    }

    private void initRecyclerview() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//去除局部变化
        // Starts empty, so the empty view shows until the first page arrives.
        frameAdapter = new FilterAdapter(new ArrayList<BeanDressups.Bean>());
        frameAdapter.setEmptyView(getEmptyViewTop(mRecyclerView, getResources().getString(R.string.text_history_none)));
        mRecyclerView.setAdapter(frameAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // PAGE is 1 here, so this is the first-page request.
        setData(PAGE);
    }

    @Override
    public void refreshData() {
        PAGE = 1;
        setData(1);
    }

    private void setData(final int page) {
        // With autoload false no request is made and a running refresh spinner is not stopped.
        if (!autoload) return;
        // Common request parameters from RequestMap plus filter and paging values.
        Map<String, String> map = RequestMap.getRequestMap(mContext);
        map.put("type", String.valueOf(type));
        map.put("cateid", String.valueOf(cateid));
        map.put("ishot", String.valueOf(ishot));
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(COUNT));

        if (isLiked) {  //如果是获取喜欢列表
            ModelDressup.getMylikes(mContext, map, new ModelBase.OnRespV2Listener<BeanDressups>() {
                @Override
                public void onResponse(BeanDressups backInfo) {
                    // Drops stale responses: if load-more moved PAGE to 2 and a refresh then set
                    // it back to 1, a late page-2 reply has page 2 != 1 and is ignored.
                    if (page != PAGE) return;
                    if (mSwipeRefreshLayout.isRefreshing())
                        mSwipeRefreshLayout.setRefreshing(false);
                    if (PAGE == 1) {
                        frameAdapter.setNewData(backInfo.getData().getList());
                    } else {
                        frameAdapter.addData(backInfo.getData().getList());
                    }
                    isErr = false;
                    // Drives the next load-more: 12 items allows another page, 7 ends paging.
                    mCurrentCounter = backInfo.getData().getList().size();
                    frameAdapter.loadMoreComplete();
                }

                @Override
                public void onFail() {
                    // Applied without the page check, so even a stale request's failure sets
                    // isErr.
                    isErr = true;
                    frameAdapter.loadMoreFail();
                    if (mSwipeRefreshLayout.isRefreshing())
                        mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // Same response handling as the liked branch; only the model call differs.
            ModelDressup.getDressups(mContext, map, new ModelBase.OnRespV2Listener<BeanDressups>() {
                @Override
                public void onResponse(BeanDressups backInfo) {
                    if (page != PAGE) return;
                    if (mSwipeRefreshLayout.isRefreshing())
                        mSwipeRefreshLayout.setRefreshing(false);
                    if (PAGE == 1) {
                        frameAdapter.setNewData(backInfo.getData().getList());
                    } else {
                        frameAdapter.addData(backInfo.getData().getList());
                    }
                    isErr = false;
                    mCurrentCounter = backInfo.getData().getList().size();
                    frameAdapter.loadMoreComplete();
                }

                @Override
                public void onFail() {
                    isErr = true;
                    frameAdapter.loadMoreFail();
                    if (mSwipeRefreshLayout.isRefreshing())
                        mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The decision runs 1000 ms after the request, on the RecyclerView's thread.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    frameAdapter.loadMoreEnd();
                } else {
                    if (!isErr) {
                        // PAGE is raised before the call so the new response's page equals PAGE.
                        ++PAGE;
                        setData(PAGE);
                    } else {
                        isErr = true;
                        frameAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    /*上传点赞记录*/
    private void addQLike(String id) {
        // Repeats the login check, so nothing is posted when the user is not logged in.
        if (!LogicUtils.isLoginDialog(mContext))
            return;
        Map<String, String> map = RequestMap.getRequestMap(mContext);
        map.put("id", id);
        map.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKES));     //点赞
        // Posts id and the like operation type as a JSON body, tagged with this fragment; the
        // success body is ignored.
        OkGo.<String>post(Apis.getUrl(Apis.API_DU_ADDLIKED)).tag(this)
                .upJson(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }

    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(1);
    }
}
