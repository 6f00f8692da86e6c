/*
 * Shows a paged, pull-to-refresh list for the id passed to getInstance, fetched through
 * DetaillistPresenterImpl with a fixed type argument and the stored user id. initData loads page
 * one. The presenter's callback, loadDetaillistResult, either replaces or appends items depending
 * on the page field, and onLoadMoreRequested advances that field before fetching the next page.
 * The page field is shared state: setData takes its own parameter, but the callback reads the
 * field, so the field must be set before each call. A string event equal to "zan_success" reloads
 * page one.
 */
package com.dorvetix.fengs.fragment;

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
import com.dorvetix.fengs.adapter.ZanAdapter;
import com.dorvetix.fengs.global.base.HeaderViewPagerFragment;
import com.dorvetix.fengs.mvp.data.DetaillistData;
import com.dorvetix.fengs.mvp.presenter.impl.DetaillistPresenterImpl;
import com.dorvetix.fengs.mvp.view.DetaillistView;
import com.dorvetix.fengs.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ZanFragment extends HeaderViewPagerFragment implements DetaillistView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private DetaillistPresenterImpl detaillistPresenterImpl;

    private boolean isErr;
    private int page = 1;
    private ZanAdapter mAdapter;
    private int mCurrentCounter;
    private final int COUNT = 10;
    private final int PAGE = 1;
    /**
     * Set by getInstance and read again from the arguments in onCreateView, so the value also
     * survives when the fragment is recreated through the empty constructor.
     */
    private String mpId = "";
    private final List<DetaillistData.ResultBean> list = new ArrayList<>();

    @BindView(R.id.comment_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_sw)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public ZanFragment() {
    }

    public static ZanFragment getInstance(String _mpId) {
        ZanFragment fragment = new ZanFragment();
        fragment.mpId = _mpId;
        Bundle args = new Bundle();
        args.putString("mpId", _mpId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            mpId = getArguments().getString("mpId", "");
        }
        // Paired with unregister in onDestroy.
        register();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // A fixed size lets adapter changes skip resizing the list, and the cast below turns off
        // change animations so rebinding a row doesn't cross-fade it.
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator)mRecyclerView.
                getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new ZanAdapter(list);
        mRecyclerView.setAdapter(mAdapter);

        detaillistPresenterImpl = new DetaillistPresenterImpl(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void initData() {
        // Posted so the spinner is turned on after the view is laid out.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        page = PAGE;
        setData(page);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        this.isFirst = false;
    }


    private void setData(int page) {
        // Falls back to an empty id when no uid is stored under "_User".
        String userId = (String) SPUtils.get(getContext(), "_User", "uid", "");
        detaillistPresenterImpl.detaillist(mpId,"2",userId, page, COUNT);
    }


    @Override
    public void loadDetaillistResult(List<DetaillistData.ResultBean> resultBean) {
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        // Page 1 (first load, pull-to-refresh or event reload) replaces the list, and any later
        // page appends.
        if (page == 1) {
            mAdapter.setNewData(resultBean);
        } else {
            mAdapter.addData(resultBean);
        }
        if (resultBean.size() == 0) {
            mAdapter.setEmptyView(getEmptyViewTop(mRecyclerView, getString(R.string.empty_mp_tv)));
        }
        isErr = true;
        mCurrentCounter = resultBean.size();
        // Load-more is turned on only when the first page comes back full: 10 items attaches the
        // listener, while 7 items leaves it off.
        if (page == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
    }


    @Override
    public void onRefresh() {
        page = 1;
        setData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs after one second. A last batch of 10 requests page 2, and if page 2 returns 4
        // items, mCurrentCounter becomes 4 and the next request calls loadMoreEnd.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        page++;
                        setData(page);
                        // Marks the footer complete as soon as the request is issued, before its
                        // result reaches loadDetaillistResult.
                        mAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    @Subscribe
    public void zanSuccess(String event) {
        if ("zan_success".equals(event)) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            // Reset before setData so the result replaces the list rather than appending to it.
            page = PAGE;
            setData(page);
        }
    }

}
