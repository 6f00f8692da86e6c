/*
 * Shows a pull-to-refresh list of notices, loaded by a presenter that calls back into this
 * fragment through the NoticesView methods. onActivityCreated builds the list and adapter, then
 * starts a load with the spinner on. A result, an error and a failure each turn the spinner off,
 * and an empty result puts an empty view in place of the list. Pulling down repeats the load, and
 * a quick double tap on the title scrolls back to the top.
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
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.NoticeAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.mvp.data.NoticesData;
import com.dorvetix.fengs.mvp.presenter.impl.NoticesPresenterImpl;
import com.dorvetix.fengs.mvp.view.NoticesView;
import com.dorvetix.fengs.util.LogicUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, NoticesView {

    @BindView(R.id.notice_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.notice_sr)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NoticeAdapter mAdapter;
    private NoticesPresenterImpl noticesPresenterImpl;
    private String closeNotice;
    @BindView(R.id.title_rl)
    View mTitleRl;

    public NoticeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        ButterKnife.bind(this, view);
        setStatus(mTitleRl);
        return view;
    }

    @Override
    public void initData() {
    }


    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new NoticeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before refreshData, because the load's result is handed to
        // mAdapter in loadNoticesResult.
        initRecyclerview();
        refreshData();
    }

    /**
     * True when the next title tap starts a new timing, and false while the fragment waits for the
     * second tap.
     */
    private boolean doubleFlag = true;
    private long startTime, endTime;

    public void refreshData() {
        // Posted rather than called directly, so the spinner is switched on from the view's
        // message queue after this method returns. setData then starts the load.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        setData();
    }

    private void setData() {
        // Every load, including each pull-to-refresh, builds a fresh presenter bound to this view.
        noticesPresenterImpl = new NoticesPresenterImpl(this);
        closeNotice = getResources().getString(R.string.close_tab_notice);
        // Notices are requested only when the close_tab_notice string equals the package end name.
        // Otherwise no request is made here, so the spinner is stopped directly.
        if (closeNotice.equals(LogicUtils.getPackageEndName())) {
            noticesPresenterImpl.notices(LogicUtils.getPackageEndName());
        } else {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onRefresh() {
        setData();
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // The spinner is switched off only if it is showing, the same as on the failure path and
        // the result path below.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadNoticesResult(List<NoticesData.ResultBean> noticesBeanList) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Replaces the adapter's rows with the new list. The list must be non-null, since size()
        // is called on it next.
        mAdapter.setNewData(noticesBeanList);

        // An empty result, for example zero notices, shows the empty-notice text in place of the
        // list.
        if (noticesBeanList.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_notice_tv)));
        }
    }

    // A second tap on the title within 350 ms scrolls the list back to the top
    @OnClick(R.id.rl_title)
    public void onViewClicked() {
        if (doubleFlag) {
            startTime = System.currentTimeMillis();
            doubleFlag = false;
        } else if (!doubleFlag) {
            // The second tap always resets the flag, fast or slow. With taps at 0 ms and 200 ms
            // the list scrolls to position 0. With taps at 0 ms and 500 ms nothing scrolls, and a
            // third tap starts a fresh timing.
            endTime = System.currentTimeMillis();
            doubleFlag = true;
            if ((endTime - startTime < 350) && mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }
}
