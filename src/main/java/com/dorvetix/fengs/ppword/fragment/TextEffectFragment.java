/*
 * Shows a seven-column grid of text-effect items loaded from ModelDressup.getDressups 21 at a
 * time, filtered by the type, cateid and ishot given to getInstance. onActivityCreated builds the
 * grid and adapter, fetches page 1, then wires item clicks. Pull-to-refresh and refreshData
 * restart at page 1, and load-more is enabled only when page 1 comes back full. A click must pass
 * the login check and is ignored on the item already selected. Items marked need_vip go through
 * LogicUtils.isVipAdDialog first, and callBack then marks the single selection and hands its
 * org_generalattr to fragmentCallBack under "drawData".
 */
package com.dorvetix.fengs.ppword.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.TextColorAdapter;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.util.LogicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TextEffectFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {


    /**
     * Ad loader created in onCreateView and handed to the VIP/ad dialog when a need_vip item is
     * clicked.
     */
    private TTAdNative mTTAdNative;

    private TextColorAdapter frameAdapter;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;


    /**
     * Query filters sent as strings with each request; a null value is sent as the text "null",
     * because String.valueOf takes the Object overload.
     */
    private Integer type;
    private Integer cateid;
    private Integer ishot;
    /**
     * Size of the last non-empty page received, or 0 after an empty one; onLoadMoreRequested
     * compares it with COUNT to decide whether more pages exist.
     */
    private int mCurrentCounter;
    /**
     * Set true after every non-empty response; onLoadMoreRequested requests the next page only
     * while it is true.
     */
    private boolean isErr;
    /**
     * 1-based page index sent as "page"; onResponse also reads it to choose between replacing and
     * appending the list.
     */
    private int PAGE = 1;
    /**
     * Page size: three rows of the seven-column grid, so 21 items.
     */
    private final int COUNT = 7 * 3;
    /**
     * Index of the clicked item; callBack selects by this index, not by the bean it is passed.
     */
    private Integer mCurrPosition;
    /**
     * The adapter's own data list, fetched on each click; callBack changes selection flags on it
     * in place.
     */
    private List<BeanDressups.Bean> mList;

    /**
     * Fields are set directly on the new instance; flag becomes autoload, and false makes setData
     * skip every request.
     */
    public static TextEffectFragment getInstance(Integer type,Integer cateid,Integer ishot,boolean flag) {
        TextEffectFragment frame = new TextEffectFragment();
        frame.type = type;
        frame.cateid = cateid;
        frame.ishot = ishot;
        frame.autoload = flag;
        return frame;
    }


    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        ButterKnife.bind(this, view);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initRecyclerview must run first because it creates frameAdapter, which initListener
        // dereferences.
        initRecyclerview();
        initListener();
    }

    private void initListener() {

        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                if (!LogicUtils.isLoginDialog(mContext)) {
                   return;
                }

                mList = adapter.getData();
                //当前点击的索引
                mCurrPosition = position;
                //是否已选择
                if (mList.get(position).isSelected()){
                    return;
                }
                // A need_vip item is applied only when the dialog reports onCompleted or an ad
                // close with flag true; onDealing and onFail leave the selection unchanged.
                if (mList.get(position).isNeed_vip()) {
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1, new OnAdVideoDealingListener() {
                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onCompleted() {
                            callBack(mList.get(position));
                        }

                        @Override
                        public void onAdClose(boolean flag) {
                            if (flag) {
                                callBack(mList.get(position));
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            // A finished video resets the VIP access time; applying the item is
                            // left to onCompleted or onAdClose.
                            LogicUtils.resetAccessVipTime(mContext);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }else {
                    callBack(mList.get(position));
                }


            }
        });
    }

    /**
     * bean serves only the null check; the selection and the value sent both come from mList at
     * mCurrPosition. Example: with five items and mCurrPosition 2, items 0, 1, 3 and 4 are cleared
     * and item 2 is set.
     */
    private void callBack(BeanDressups.Bean bean) {

        if (bean == null) {
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(i == mCurrPosition);
        }

        // Resubmitting the list redraws every cell, so the old highlight goes away.
        frameAdapter.setNewData(mList);

        // The receiver behind fragmentCallBack gets the chosen item's org_generalattr under the
        // key "drawData".
        Bundle b = new Bundle();
        b.putString("drawData", mList.get(mCurrPosition).getOrg_generalattr());
        fragmentCallBack.successCallback(b);
    }

    private void initRecyclerview() {

        // Seven columns; the spanCount passed to the spacing decoration repeats this 7 and has to
        // match it.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7, RecyclerView.VERTICAL, false);
        int spanCount = 7;
        int spacing = getResources().getDimensionPixelSize(R.dimen.padding_middle_5);
        boolean includeEdge = true;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Change animations are switched off just below so the selection redraw does not
        // cross-fade cells; the cast assumes the default item animator is still installed.
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView
                .getItemAnimator()).setSupportsChangeAnimations(false);

        // Starts empty and is filled by the first response; the second argument is 0 here and 1 in
        // the pure-colour grid.
        frameAdapter = new TextColorAdapter(new ArrayList<>(), 0);
        frameAdapter.setEmptyView(getEmptyViewTop(mRecyclerView, getResources().getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(frameAdapter);

        mSwiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.loading_color));
        mSwiperefreshlayout.setOnRefreshListener(this);

        // First request, made after the adapter is attached because onResponse writes into
        // frameAdapter.
        setData(PAGE);
    }

    @Override
    public void refreshData(){
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int pageindex) {

        // A fragment created with flag false never requests data; a pull-to-refresh only stops
        // its spinner.
        if (!autoload) {
            mSwiperefreshlayout.setRefreshing(false);
            return;
        }

        // Common request fields from RequestMap, then the filters, page and page size.
        Map<String, String> dataMap = RequestMap.getRequestMap(mContext);
        dataMap.put("type", String.valueOf(type));
        dataMap.put("cateid", String.valueOf(cateid));
        dataMap.put("ishot", String.valueOf(ishot));
        dataMap.put("page", String.valueOf(pageindex));
        dataMap.put("count", String.valueOf(COUNT));
        ModelDressup.getDressups(mContext, dataMap, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups entry) {


                // This local list shadows the mList field; the field is only filled by item
                // clicks.
                List<BeanDressups.Bean> mList = entry.getData().getList();

                // An empty page stops the refresh indicator and returns; its zero count ends
                // load-more.
                if (mList.size() == 0) {
                    mCurrentCounter = 0;
                    mSwiperefreshlayout.setRefreshing(false);
                    return;
                }

                if (mSwiperefreshlayout.isRefreshing()) {
                    mSwiperefreshlayout.setRefreshing(false);
                }

                // Uses the current PAGE field rather than pageindex: page 1 replaces the grid
                // contents and later pages are appended.
                if (PAGE == 1){
                    frameAdapter.setNewData(entry.getData().getList());
                }else {
                    frameAdapter.addData(entry.getData().getList());
                }
                isErr = true;
                mCurrentCounter = entry.getData().getList().size();
                // Load-more is attached only when page 1 is full. Example: 21 items enable it,
                // while 15 items leave a single page with no load-more.
                if (PAGE == 1) {
                    if (mCurrentCounter == COUNT) {
                        setLoadMoreListener();
                    }
                }
            }
        });

    }

    private void setLoadMoreListener() {
        // Passing the recycler view lets the adapter notice scrolling to the end and call
        // onLoadMoreRequested.
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onLoadMoreRequested() {


        // Runs one second later on the UI thread. mCurrentCounter holds the size of the last
        // page: fewer than COUNT ends paging, otherwise the next page is requested.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    frameAdapter.loadMoreEnd();
                } else {
                    // setData is asynchronous, so loadMoreComplete runs before the next page
                    // arrives. Example: pages 1 and 2 return 21 each and page 3 returns 9; the
                    // next request sees 9 < 21 and calls loadMoreEnd.
                    if (isErr) {
                        PAGE = PAGE + 1;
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
        // Pull-to-refresh restarts at page 1, whose response replaces the list and stops the
        // spinner.
        PAGE = 1;
        setData(PAGE);
    }
}
