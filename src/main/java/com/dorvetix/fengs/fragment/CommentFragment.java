/*
 * Shows a paged comment list for the item mpId and supplies its RecyclerView as the scrollable
 * view of a header view pager. onCreateView binds the views, registers for events and builds the
 * adapter and presenter. initData shows the spinner, asks for page 1 and only then turns on
 * pull-to-refresh. loadDetaillistResult replaces the list for page 1 and appends it for later
 * pages, and page, mCurrentCounter and isErr decide what onLoadMoreRequested does next. A
 * "pl_success" event reloads from page 1.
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
import com.dorvetix.fengs.adapter.CommentAdapter;
import com.dorvetix.fengs.global.base.HeaderViewPagerFragment;
import com.dorvetix.fengs.mvp.data.DetaillistData;
import com.dorvetix.fengs.mvp.presenter.impl.DetaillistPresenterImpl;
import com.dorvetix.fengs.mvp.view.DetaillistView;
import com.dorvetix.fengs.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommentFragment extends HeaderViewPagerFragment implements
        DetaillistView,SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.comment_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_sw)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DetaillistPresenterImpl detaillistPresenterImpl;
    private CommentAdapter mAdapter;

    /**
     * The page number sent in the next request, counting from 1. It goes back to 1 on every
     * refresh or reload.
     */
    private int page = 1;
    /**
     * The page size. A response shorter than this means there are no more pages.
     */
    private final int COUNT = 10;
    private final int PAGE = 1;

    //加载更多项
    private boolean isErr;
    /**
     * The size of the latest response. onLoadMoreRequested compares it with COUNT, and isErr
     * decides between fetching the next page and showing a failed footer.
     */
    private int mCurrentCounter;

    private String mpId = "";
    public CommentFragment() {
    }
    /**
     * Handed to the adapter as its first backing list.
     */
    private final List<DetaillistData.ResultBean> list = new ArrayList<>();

    /**
     * Sets mpId straight on the field; every request for this fragment uses it.
     */
    public static CommentFragment getInstance(String mpId) {
        CommentFragment fragment = new CommentFragment();
        fragment.mpId = mpId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, rootView);
        // Needed for plSuccess to get events. It is paired with unregister in onDestroy.
        register();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // 解决数据加载完成后, 图片突然闪烁的问题。
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new CommentAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        //设置Presenter
        detaillistPresenterImpl = new DetaillistPresenterImpl(this);
        return rootView;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    @Override
    public void initData() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        page = 1;
        setData(page);
        // Pull-to-refresh only starts working after this first request has been sent.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        isFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
    }

    //设置数据
    private void setData(int page) {
        // Reads the user id from the "_User" preferences under "uid", defaulting to the empty
        // string.
        String uid = (String) SPUtils.get(getContext(), "_User", "uid", "");
        // Sends mpId, the literal "1", the uid, the page number and COUNT.
        detaillistPresenterImpl.detaillist(mpId, "1", uid, page, COUNT);
    }

    //获取数据
    @Override
    public void loadDetaillistResult(List<DetaillistData.ResultBean> detaillistDataList) {
        // 关闭刷新
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        //设置数据和加载更多
        if (page == PAGE) {
            // Page 1 replaces the list; any other page is appended to it.
            mAdapter.setNewData(detaillistDataList);
        } else {
            mAdapter.addData(detaillistDataList);
        }
        //显示空视图
        if(detaillistDataList.size() == 0){
            // Runs on any empty response, whatever the page.
            mAdapter.setEmptyView(getEmptyViewTop(mRecyclerView,getString(R.string.empty_mp_tv)));
        }
        //同时还是多个加载更多
        isErr = true;
        // Example: a full first page of 10 items attaches the load-more listener, while 7 items
        // leave it off. Later pages never attach it again.
        mCurrentCounter = detaillistDataList.size();
        if (PAGE == page && mCurrentCounter == COUNT) {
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
        // Waits 1000 ms before acting. Example: the last response had 10 items and isErr is true,
        // so page goes from 1 to 2 and a request goes out. Right after sending it, the footer is
        // marked complete, before the data arrives. If the response had fewer than 10 items,
        // loadMoreEnd closes paging.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                } else {
                    // When isErr is false, the footer shows a failure and isErr is set back to
                    // true, so the next load-more request fetches.
                    if (isErr) {
                        //成功获取更多数据
                        page++;
                        setData(page);
                        mAdapter.loadMoreComplete();
                    } else {
                        //获取更多数据失败
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }

            }
        }, 1000);
    }

    //发布成功刷新
    @Subscribe
    public void plSuccess(String data){
        // Only the exact string "pl_success" triggers a reload; any other String event is ignored.
        if ("pl_success".equals(data)){
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            page = 1;
            setData(page);
        }
    }
}
