/*
 * Shows avatar search results for a keyword as a vertical list, five per page, with
 * pull-to-refresh and load-more paging. getInstance sets keyword, type and autoload on the
 * instance, and autoload decides whether setData sends any request at all. Requests go through
 * SearchPresenterImpl, which reports back through searchAvatarsSuccess; page 1 replaces the
 * adapter's data and later pages are appended. onCreateView must run before onActivityCreated,
 * because it binds the views and creates the presenter, and initRecyclerview starts the first
 * refresh straight away. Tapping a child view of an item opens AvatarDetActivity with that item's
 * id and title.
 */
package com.dorvetix.fengs.qmeihua.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.dorvetix.fengs.adapter.Avatar2DetAdapter;
import com.dorvetix.fengs.global.base.SearchBaseFragment;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.presenter.impl.SearchPresenterImpl;
import com.dorvetix.fengs.mvp.view.SearchAllView;

import java.util.ArrayList;
import java.util.List;

public class SearchAvatarFragment extends SearchBaseFragment implements SearchAllView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Avatar2DetAdapter mAdapter;

    private final List<MhimagesData.ResultBean> list = new ArrayList<>();
    private SearchPresenterImpl searchPresenterImpl;

    /**
     * The default of 1 is replaced by the value given to getInstance, and that value is passed
     * unchanged to searchAvatars.
     */
    private Integer type = 1;

    /**
     * The 1-based page last requested; refreshData and onRefresh reset it to 1, and
     * onLoadMoreRequested raises it.
     */
    private int PAGE = 1;
    /**
     * Page size sent to the presenter; a page with fewer items than this is taken to be the last
     * one.
     */
    private final int COUNT = 5;
    /**
     * Set to true after each successful page; onLoadMoreRequested fetches the next page only while
     * it is true, and otherwise shows the fail footer and sets it.
     */
    private boolean isErr;
    /**
     * Number of items in the most recent page, compared with COUNT to decide whether paging
     * continues.
     */
    private int mCurrentCounter;

    public static SearchAvatarFragment getInstance(String keyword, Integer type, boolean autoload) {
        SearchAvatarFragment searchAvatarFragment = new SearchAvatarFragment();
        searchAvatarFragment.keyword = keyword;
        searchAvatarFragment.type = type;
        searchAvatarFragment.autoload = autoload;
        return searchAvatarFragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatars, container, false);
        ButterKnife.bind(this, view);
        // The presenter must exist before onActivityCreated, because initRecyclerview leads
        // through refreshData into setData, which calls it.
        searchPresenterImpl = new SearchPresenterImpl(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview creates mAdapter, so it has to run before initListener registers
        // callbacks on it.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to GetAvatarsData.ResultBean, the element type the adapter is
                // built with in initRecyclerview.
                GetAvatarsData.ResultBean resultBean = (GetAvatarsData.ResultBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", resultBean.getId() + "");
                bundle.putString("title", resultBean.getTitle());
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
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with its own empty list, not the list field; results arrive later
        // through setNewData and addData.
        mAdapter = new Avatar2DetAdapter(new ArrayList<GetAvatarsData.ResultBean>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // init refresh
        refreshData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {
        // Posting waits until the layout is ready before the spinner is set, and the spinner shows
        // only when autoload is true.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(autoload);
            }
        });
        PAGE = 1;
        setData(1);
    }

    private void setData(int i) {
        if (autoload) {
            searchPresenterImpl.searchAvatars(keyword, type, i, COUNT);
        }
    }

    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(1);
        // Without autoload no request is sent, so no callback would clear the spinner; it is
        // stopped here instead.
        if (!autoload) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With COUNT 5, a last page of 3 items ends paging; a full page of 5 with isErr
                // true requests the next page, for example PAGE 1 becomes 2.
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE += 1;
                        setData(PAGE);
                        // The footer is reset as soon as the request is sent, not when the results
                        // come back.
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
    public void searchAvatarsSuccess(List<GetAvatarsData.ResultBean> list) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (list.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        }
        // For example, a refresh with PAGE 1 replaces the whole list, while PAGE 2 appends the new
        // items under the existing ones.
        if (PAGE == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        isErr = true;
        mCurrentCounter = list.size();
        // The load-more listener is attached only when the first page is full: 5 items attach it,
        // 4 never do.
        if (PAGE == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
    }

    @Override
    public void searchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> list) {

    }
}
