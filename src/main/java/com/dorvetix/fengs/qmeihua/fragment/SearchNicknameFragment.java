/*
 * Shows nickname search results in a two-column grid, twelve per page, under a header; tapping an
 * item copies its name to the clipboard. Results come from the presenter's searchShuoshuos call,
 * and each item's id and content become a QnameBean.ResultBean id and name. The first load runs in
 * initData, which needs onCreateView to have set up the views, the adapter and the presenter.
 * showError and showFailure stop the spinner, clear isErr and step PAGE back, so the next
 * load-more attempt shows the fail footer and the one after that asks for the same page again.
 */
package com.dorvetix.fengs.qmeihua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.NicknameAdapter;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.base.SearchBaseFragment;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.bean.QnameBean;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.presenter.impl.SearchPresenterImpl;
import com.dorvetix.fengs.mvp.view.SearchAllView;
import com.dorvetix.fengs.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchNicknameFragment extends SearchBaseFragment implements SearchAllView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.n_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.n_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private NicknameAdapter mAdapter;
    private SearchPresenterImpl searchPresenterImpl;

    /**
     * Backing list handed to NicknameAdapter in onCreateView.
     */
    private final List<QnameBean.ResultBean> list = new ArrayList<>();
    /**
     * There is no default, so it stays null unless getInstance is given a value.
     */
    private Integer type;

    private int PAGE = 1;
    /**
     * Page size; a page with fewer than 12 converted items ends paging.
     */
    private final int COUNT = 12;
    private boolean isErr;
    private int mCurrentCounter;

    /**
     * Android needs a public no-argument constructor to re-create a fragment.
     */
    public SearchNicknameFragment() {

    }

    public static SearchNicknameFragment getInstance(String keyword, Integer type, boolean autoload) {
        SearchNicknameFragment searchNicknameFragment = new SearchNicknameFragment();
        searchNicknameFragment.type = type;
        searchNicknameFragment.keyword = keyword;
        searchNicknameFragment.autoload = autoload;
        return searchNicknameFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mh_fragment_nickname, container, false);
        ButterKnife.bind(this, view);
        // The spacing decoration uses the same span count of 2 as the grid layout manager.
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, getResources()
                .getDimensionPixelSize(R.dimen.padding_middle), true);

        mRecyclerview.setLayoutManager(layout);
        mRecyclerview.addItemDecoration(gridSpacingItemDecoration);
        mRecyclerview.setHasFixedSize(true);
        mAdapter = new NicknameAdapter(list);
        mAdapter.addHeaderView(getHeaderView(mRecyclerview, getString(R.string.copy_name_tv)));
        mRecyclerview.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        searchPresenterImpl = new SearchPresenterImpl(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initData() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        PAGE = 1;
        setData(1);
        // Pull-to-refresh is wired only here, so a swipe does nothing before initData runs.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Clears the inherited isFirst flag once the first load has been started.
        isFirst = false;
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QnameBean.ResultBean resultBean = (QnameBean.ResultBean) adapter.getData().get(position);
                if (null != resultBean) {
                    String content = resultBean.getName();
                    // The confirmation toast appears only when putTextIntoClip returns true.
                    if (Utils.putTextIntoClip(getActivity(), content, content)) {
                        toast(getString(R.string.copy_nickname));
                    }
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // Unlike initData, the spinner here follows autoload and is set directly rather than
        // posted.
        mSwipeRefreshLayout.setRefreshing(autoload);
        PAGE = 1;
        setData(1);
    }

    private void setData(int i) {
        if (autoload) {
            searchPresenterImpl.searchShuoshuos(keyword, type, i, COUNT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(autoload);
        PAGE = 1;
        setData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With COUNT 12, a page of 7 ends paging, while a full page of 12 moves on to the
                // next page or to the fail footer, depending on isErr.
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    // isErr is true after a success and false after an error. After an error the
                    // fail footer shows once and the flag is set, so the next attempt requests the
                    // page that failed.
                    if (isErr) {
                        PAGE += 1;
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

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
        // For example, if load-more raised PAGE to 3 and that request failed, PAGE goes back to 2,
        // and the next successful attempt raises it to 3 again; PAGE 1 is never decremented.
        if (PAGE > 1) {
            PAGE -= 1;
        }
    }

    @Override
    public void showFailure(String message) {
        super.showFailure(message);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
        // Same recovery as showError, applied to failures that come with a message.
        if (PAGE > 1) {
            PAGE -= 1;
        }
    }

    @Override
    public void searchAvatarsSuccess(List<GetAvatarsData.ResultBean> list) {

    }

    @Override
    public void searchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> list) {
        List<QnameBean.ResultBean> data = new ArrayList<>();
        // A null or empty result gives an empty data list, so on page 1 the grid is cleared and
        // the empty view appears.
        if (null != list && list.size() > 0) {
            for (GetshuoshuosData.ResultBean datum : list) {
                QnameBean.ResultBean resultBean = new QnameBean.ResultBean();
                resultBean.setId(datum.getId());
                resultBean.setName(datum.getContent());
                data.add(resultBean);
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (PAGE == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        if (data.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerview, getString(R.string.empty_tv)));
        }
        isErr = true;
        mCurrentCounter = data.size();
        // Load-more is attached only after a full first page: 12 items attach it, 11 do not.
        if (PAGE == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        }
    }
}
