/*
 * Shows a two-column grid of skin entries loaded through QskinsPresenterImpl, with pull-to-refresh
 * and paged loading on scroll, and lets a logged-in user like an entry through QlikePresenterImpl.
 * initData starts the first request and installs the listeners. Results arrive in
 * loadQskinsResult; errors arrive in showError or showFailure, which set isErr to false. page,
 * loadedPage, mCurrentCounter and isErr are shared between these callbacks and onLoadMoreRequested
 * to choose the next page or end the list. A like stores the tapped row in selectPosition and
 * selectData, so that loadQlikeResult can mark that row as liked.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.SkinsDetActivity;
import com.dorvetix.fengs.adapter.SkinsAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.mvp.bean.QskinsBean;
import com.dorvetix.fengs.mvp.presenter.impl.QlikePresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.QskinsPresenterImpl;
import com.dorvetix.fengs.mvp.view.QlikeView;
import com.dorvetix.fengs.mvp.view.QskinsView;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SkinsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, QskinsView, QlikeView {
    private SkinsAdapter mAdapter;
    /**
     * Category id sent with every qskins request; set only by getInstance.
     */
    private String typeid;
    /**
     * Backing collection handed to SkinsAdapter in onCreateView.
     */
    private final List<QskinsBean.ResultBean> list = new ArrayList<>();
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private QskinsPresenterImpl qskinsPresenterImpl;
    private QlikePresenterImpl qlikePresenterImpl;

    /**
     * Page of the latest request. loadQskinsResult compares it with PAGE to choose between
     * replacing and appending.
     */
    private int page = 1;
    /** Last page whose result arrived. Load more asks for the page after it. */
    private int loadedPage = 1;
    /**
     * Page size sent with each request; a delivered page shorter than this ends load more.
     */
    private final int COUNT = 10;
    /**
     * Number of the first page; a result for this page replaces the list.
     */
    private final int PAGE = 1;
    private int mCurrentCounter = 0;
    private boolean isErr;
    /**
     * Position and item of the latest like request, read back by loadQlikeResult. A newer like tap
     * overwrites them.
     */
    private int selectPosition;
    private String selectId;
    private QskinsBean.ResultBean selectData;
    /**
     * User id read in onCreateView from the "_User" preferences, defaulting to "". It is sent with
     * both the list requests and the like requests.
     */
    private String uid;

    public static SkinsFragment getInstance(String id) {
        SkinsFragment contentFragment = new SkinsFragment();
        contentFragment.typeid = id;
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatars, container, false);
        ButterKnife.bind(this, view);
        uid = (String) SPUtils.get(getActivity(), "_User", "uid", "");
        // Two vertical columns, matching the span count given to GridSpacingItemDecoration below.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        int spanCount = 2; // 2 columns
        int spacing = getResources().getDimensionPixelSize(R.dimen.padding_middle);
        boolean includeEdge = true;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.addItemDecoration(itemDecoration);
        mRecyclerview.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new SkinsAdapter(list);
        mRecyclerview.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        qskinsPresenterImpl = new QskinsPresenterImpl(this);
        qlikePresenterImpl = new QlikePresenterImpl(this);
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
        // Page 1 makes the first result replace the list; initData needs onCreateView to have
        // created the presenters and bound the views.
        page = 1;
        setData(page);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        isFirst = false;
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QskinsBean.ResultBean data = (QskinsBean.ResultBean) adapter.getData().get(position);
                // Only entries with at least one url open SkinsDetActivity, with the title and url
                // list as extras; taps on other entries do nothing.
                if (data != null && data.getUrls() != null && data.getUrls().size() != 0) {
                    //进入皮肤详情页
                    Bundle bundle = new Bundle();
                    bundle.putString("title", data.getTitle());
                    bundle.putStringArrayList("urls", data.getUrls());
                    Intent intent = new Intent(getActivity(), SkinsDetActivity.class).putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar_like_ll:
                        // The like request is sent only when isLoginDialog returns true and the
                        // entry is not yet marked as liked, so tapping an already-liked entry
                        // sends nothing.
                        if (LogicUtils.isLoginDialog(getActivity())) {
                            QskinsBean.ResultBean data = (QskinsBean.ResultBean) adapter.getData().get(position);
                            if (!data.isIs_good()) {
                                selectPosition = position;
                                selectId = data.getId();
                                selectData = data;
                                qlikePresenterImpl.qlike(Const.SKINS_TYPE, selectId, uid);
                            }
                        }
                        break;
                }

            }
        });
    }


    private void setData(int page) {
        qskinsPresenterImpl.qskins(page, COUNT, typeid, uid);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the next result replace the list and re-run the load-more
        // registration check.
        page = 1;
        setData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides after a 1000 ms delay. Example with COUNT 10: page 1 delivered 10 items, so
        // loadedPage is 1 and page 2 is requested. If page 2 then delivers 4, mCurrentCounter is 4
        // and the next call ends with loadMoreEnd.
        mRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    // isErr is true after a delivered result and false after an error or failure.
                    // A failure is shown once, and the flag is then reset so the next load-more
                    // fetches the page after the last one that arrived (a failed page again).
                    if (isErr) {
                        page = loadedPage + 1;
                        setData(page);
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
        // The spinner is stopped here as well, so a refresh that errors does not leave it turning.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
    }

    @Override
    public void loadQskinsResult(List<QskinsBean.ResultBean> result) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The same comparison decides replacing here and registering load more below.
        if (page == PAGE) {
            mAdapter.setNewData(result);
        } else {
            mAdapter.addData(result);
        }
        // An empty result sets the empty view on any page, not only the first.
        if (result.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerview, getString(R.string.empty_tv)));
        }
        isErr = true;
        // Recorded only on delivery, so after an error or failure loadedPage still names the last
        // page that arrived.
        loadedPage = page;
        mCurrentCounter = result.size();
        if (page == PAGE) {
            if (mCurrentCounter == COUNT) {
                mAdapter.setOnLoadMoreListener(this, mRecyclerview);
            }
        }

    }

    @Override
    public void loadQlikeResult(String result) {
        // The result string is not read; the stored item is marked liked and written back at
        // selectPosition.
        selectData.setIs_good(true);
        mAdapter.setData(selectPosition, selectData);
    }
}
