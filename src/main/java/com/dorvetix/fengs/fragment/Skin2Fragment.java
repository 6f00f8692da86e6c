/*
 * Shows a paged vertical list of avatar entries fetched through GetAvatarsPresenterImpl, with
 * pull-to-refresh and loading on scroll to the end. onCreateView binds the views and creates the
 * presenter. onActivityCreated builds the list and its listeners, then starts the first request
 * through refreshData. Results arrive in loadGetAvatarsResult, which replaces the list for page 1
 * and appends for later pages. PAGE and mCurrentCounter are shared between that callback and
 * onLoadMoreRequested to decide whether another page is requested. No request is sent while
 * visible is false.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.AvatarDetActivity;
import com.dorvetix.fengs.adapter.Skin2Adapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.presenter.impl.GetAvatarsPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetAvatarsView;

import java.util.ArrayList;
import java.util.List;

public class Skin2Fragment extends BaseFragment implements GetAvatarsView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private Skin2Adapter mAdapter;
    private GetAvatarsPresenterImpl getAvatarsPresenterImpl;
    /**
     * typeid and type are parsed as integers for each request; type and category are also
     * forwarded to the detail screen.
     */
    private String typeid, type, category;
    /**
     * Public, so callers can change it after getInstance; setData sends a request only while it is
     * true.
     */
    public boolean visible;

    private final List<MhimagesData.ResultBean> list = new ArrayList<>();
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 1-based number of the latest requested page; refreshData and onRefresh reset it to 1.
     */
    private int PAGE = 1;
    /**
     * Page size sent with every request. A delivered page holding fewer items than this is treated
     * as the last one.
     */
    private final int COUNT = 5;
    /**
     * Number of items in the most recently delivered page.
     */
    private int mCurrentCounter = 0;
    /**
     * Checked before the next page is requested; every delivered result sets it to true, and so
     * does the loadMoreFail branch.
     */
    private boolean isErr;

    public static Skin2Fragment getInstance(String id, String type, String category, boolean visible) {
        Skin2Fragment contentFragment = new Skin2Fragment();
        contentFragment.typeid = id;
        contentFragment.type = type;
        contentFragment.category = category;
        contentFragment.visible = visible;
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skin2, container, false);
        ButterKnife.bind(this, view);
        // Created here, before onActivityCreated starts the first request, because setData calls
        // it.
        getAvatarsPresenterImpl = new GetAvatarsPresenterImpl(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initRecyclerview creates mAdapter, and initListener attaches listeners to
        // it.
        initRecyclerview();
        initListener();
    }

    @Override
    public void initData() {

    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Sends the tapped row's id and title, plus this fragment's type and category, to
                // AvatarDetActivity as string extras; concatenating with "" turns the id into a
                // string.
                GetAvatarsData.ResultBean bean = (GetAvatarsData.ResultBean) adapter.getData().get(position);
                //进入头像详情页
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId() + "");
                bundle.putString("title", bean.getTitle());
                bundle.putString("type", type);
                bundle.putString("category", category);
                Intent intent = new Intent(getActivity(), AvatarDetActivity.class).putExtras(bundle);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initRecyclerview() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new Skin2Adapter(new ArrayList<GetAvatarsData.ResultBean>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Starts the first load once the adapter and the refresh listener are in place.
        refreshData();
    }

    public void refreshData() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // Page 1 makes loadGetAvatarsResult replace the list rather than append to it.
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int page) {
        if (visible) {
            // Integer.valueOf throws NumberFormatException when typeid or type is null or not a
            // decimal integer. The last argument is always 0 here.
            getAvatarsPresenterImpl.getAvatars(Integer.valueOf(typeid), page, COUNT, Integer.valueOf(type), 0);
        }
    }


    @Override
    public void loadGetAvatarsResult(List<GetAvatarsData.ResultBean> result) {
        // The spinner is stopped whether the result answers a refresh or a later page.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (PAGE == 1) {
            mAdapter.setNewData(result);
        } else {
            mAdapter.addData(result);
        }
        isErr = true;
        // Example with COUNT 5: a first page of 5 items registers the load-more listener; a first
        // page of 3 does not, so page 2 is never requested.
        mCurrentCounter = result.size();
        if (PAGE == 1) {
            if (mCurrentCounter == COUNT) {
                // Registered only after page 1 is delivered; later pages leave the listener as it
                // is.
                mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            }
        }

    }

    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides after a 1000 ms delay. Example with COUNT 5: the last page gave 5 items, so PAGE
        // goes from 1 to 2 and page 2 is requested, and loadMoreComplete clears the footer at once
        // without waiting for the result. If page 2 then gives 2 items, the next call ends with
        // loadMoreEnd.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        mAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }

        }, 1000);
    }

}
