/*
 * Shows a paged list fetched through Feedback210userPresenterImpl in batches of COUNT (10).
 * Pull-to-refresh resets to page 1, and adapter load-more fetches the next page. The result
 * callback, the error callbacks and onLoadMoreRequested share page, isErr and mCurrentCounter: a
 * result sets isErr true and records the batch size, while an error on a later page steps page
 * back and sets isErr false. Methods marked @Subscribe reload page 1 on a matching back message or
 * on any AuthChangeEvent.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.SquareMyAdapter;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.mvp.data.Feedback210userData;
import com.dorvetix.fengs.mvp.presenter.impl.Feedback210userPresenterImpl;
import com.dorvetix.fengs.mvp.view.Feedback210userView;
import com.dorvetix.fengs.util.LogicUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MySquareFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Feedback210userView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_rl)
    View mTitleRl;
    private SquareMyAdapter mAdapter;

    private int page = 1;

    private Feedback210userPresenterImpl feedback210userPresenterImpl;
    private List<Feedback210userData.ResultBean> resultBeanList;

    private boolean isErr;
    private int mCurrentCounter;
    private final int COUNT = 10;


    public static MySquareFragment getInstance() {
        return new MySquareFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_square, container, false);
        ButterKnife.bind(this, view);
        setStatus(mTitleRl);
        // register() is paired with unregister() in onDestroyView, so subscriptions last only
        // while the view exists.
        register();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregister();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before setData, which dereferences it.
        feedback210userPresenterImpl = new Feedback210userPresenterImpl(this);
        initRecyclerview();
        page = 1;
        setData(page);

    }

    private void setData(int pages) {
        feedback210userPresenterImpl.feedback210user(pages, COUNT);
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new SquareMyAdapter(new ArrayList<>());
        mAdapter.setEmptyView(getEmptyViewTop());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    public View getEmptyViewTop() {
        // Inflating against the RecyclerView's parent with attach false gives the view layout
        // params from that parent without adding it there.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_square_empty, (ViewGroup) mRecyclerView.getParent(), false);
        return view;
    }

    public View getRvHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_square_head, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView iv = view.findViewById(R.id.iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is ignored; the tap only brings up the LogicUtils.isLoginDialog
                // check.
                LogicUtils.isLoginDialog(getContext());
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the result replace the list instead of appending to it.
        page = 1;
        setData(page);
    }

    @Override
    public void loadFeedback210userResult(List<Feedback210userData.ResultBean> resultBeanList) {
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
        this.resultBeanList = resultBeanList;
        if (page == 1)
            mAdapter.setNewData(resultBeanList);
        else
            mAdapter.addData(resultBeanList);

        // isErr true marks the last fetch as successful, and onLoadMoreRequested advances page
        // only while it is true.
        isErr = true;
        mCurrentCounter = this.resultBeanList.size();

        // Load-more is turned on only when the first page comes back full: 10 items enables it,
        // while 7 leaves it off.
        if (page == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
        // Example: page 3 fails, so page drops to 2 and isErr becomes false; the next load-more
        // shows a failure and sets isErr true, and the one after that requests page 3 again. A
        // failed page 1 leaves page at 1.
        if (page > 1) {
            page--;
            isErr = false;
        }
    }

    @Override
    public void showFailure(String message) {
        super.showFailure(message);
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
        if (page > 1) {
            page--;
            isErr = false;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after the request. A short batch, such as 4 of 10, ends loading for
                // good.
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        page++;
                        setData(page);
                        // loadMoreComplete is called as soon as the request is sent; the data
                        // arrives later through loadFeedback210userResult, which appends it.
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
    public void back(String message) {
        // Only a message equal to the publish_back string reloads; any other String event is
        // ignored.
        if (getString(R.string.publish_back).equals(message)) {
            page = 1;
            setData(page);
        }
    }

    @Subscribe
    public void refresh(AuthChangeEvent event) {
        // Any auth change reloads from page 1, whatever the event carries.
        page = 1;
        setData(page);
    }

    @Override
    public void initData() {

    }


    /**
     * The view binding connects this to R.id.iv and wraps it in a debouncing click listener.
     */
    @OnClick(R.id.iv)
    public void onViewClicked() {
        LogicUtils.isLoginDialog(getContext());
    }
}
