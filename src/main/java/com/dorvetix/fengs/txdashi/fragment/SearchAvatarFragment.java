/*
 * Shows avatar search results for a keyword as a vertical list with pull-to-refresh and paged
 * loading. getInstance stores the keyword, avatar type and autoload flag. onCreateView binds the
 * views and creates the presenter; onActivityCreated then builds the adapter, attaches its
 * listeners and starts the first load. Requests go out through SearchPresenterImpl.searchAvatars
 * only while autoload is true, and results come back in searchAvatarsSuccess. That callback and
 * the load-more handler share PAGE, mCurrentCounter and isErr to decide whether to replace data,
 * append data or stop paging.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.AvatarDetActivity;
import com.dorvetix.fengs.global.base.SearchBaseFragment;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.presenter.impl.SearchPresenterImpl;
import com.dorvetix.fengs.mvp.view.SearchAllView;
import com.dorvetix.fengs.txdashi.adapter.AvatarsDetAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAvatarFragment extends SearchBaseFragment implements SearchAllView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AvatarsDetAdapter mAdapter;

    private SearchPresenterImpl searchPresenterImpl;

    private final List<MhimagesData.ResultBean> list = new ArrayList<>();

    /**
     * Search type sent with every request; getInstance overwrites this default of 1.
     */
    private Integer type = 1;
    /**
     * PAGE is the 1-based page to request, and COUNT is the page size; any page returning fewer
     * than 7 items counts as the last one.
     */
    private int PAGE = 1;
    private final int COUNT = 7;
    /**
     * Size of the most recently delivered page, read by onLoadMoreRequested.
     */
    private int mCurrentCounter;
    /**
     * Starts false and becomes true on each successful response; a load-more request seen while it
     * is false reports a failure and flips it to true, so the next attempt fetches.
     */
    private boolean isErr;

    public SearchAvatarFragment() {

    }

    /**
     * With autoload false, setData never calls the presenter, so the fragment only shows its empty
     * view.
     */
    public static SearchAvatarFragment getInstance(String keyword, Integer type, boolean autoload) {
        final SearchAvatarFragment fragment = new SearchAvatarFragment();
        fragment.keyword = keyword;
        fragment.type = type;
        fragment.autoload = autoload;
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatars, container, false);
        ButterKnife.bind(this, view);
        // The presenter gets this fragment as its view, so results return through
        // searchAvatarsSuccess.
        searchPresenterImpl = new SearchPresenterImpl(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview must run first because it creates mAdapter, which initListener
        // dereferences.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is read as a GetAvatarsData.ResultBean; its id is turned into a
                // string and passed with the title to AvatarDetActivity.
                GetAvatarsData.ResultBean info = (GetAvatarsData.ResultBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId() + "");
                bundle.putString("title", info.getTitle());
                startActivity(new Intent(getActivity(), AvatarDetActivity.class).putExtras(bundle));
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initRecyclerview() {

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AvatarsDetAdapter(new ArrayList<>());
        // The empty view first shows a prompt to enter a keyword; searchAvatarsSuccess swaps it
        // for the empty_tv text when a search returns nothing.
        mAdapter.setEmptyView(getEmptyView(mRecyclerView,"请输入要搜索的关键词哦"));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The load starts only after the adapter is set, so a response always finds mAdapter
        // ready.
        refreshData();
    }

    @Override
    public void refreshData() {
        // Posting the call defers it until the layout is attached; the spinner is shown only when
        // a request will really be sent.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(autoload);
            }
        });
        // Resetting PAGE makes the response replace the list instead of appending to it.
        PAGE = 1;
        setData(1);
    }
    private void setData(int page) {
        if (autoload) {
            searchPresenterImpl.searchAvatars(keyword, type, page, COUNT);
        }
    }

    @Override
    public void searchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> data) {

    }

    @Override
    public void onLoadMoreRequested() {
        // After a one-second delay: if the last page had 5 items (fewer than 7), paging ends; with
        // 7 items and isErr true, PAGE moves to 2 and that page is requested.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        // Completion is signalled right after the request is sent, before its
                        // response arrives.
                        mAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }


    @Override
    public void searchAvatarsSuccess(List<GetAvatarsData.ResultBean> data) {
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
        // The empty data is still handed to setNewData or addData below.
        if(data.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerView,getString(R.string.empty_tv)));
        }
        // Page 1 replaces the adapter contents; any later page appends.
        if(PAGE == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        isErr = true;
        mCurrentCounter = data.size();
        // Paging is enabled only when the first page is full, for example 7 items; a first page of
        // 4 never turns on load-more.
        if(PAGE == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
    }

    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(1);
        // No request is sent without autoload, so the spinner started by the swipe is stopped at
        // once.
        if (!autoload) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
