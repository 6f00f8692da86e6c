/*
 * Shows a two-column grid of names for one typeid, fetched COUNT (12) at a time through
 * QnamePresenterImpl, with a header above the items and tap-to-copy on each item. No request is
 * sent unless visible is true, and loading starts in initData, not in the view lifecycle callbacks
 * here. PAGE, isErr and mCurrentCounter tie the result and error callbacks to onLoadMoreRequested:
 * a result sets isErr true and an error sets it false. Load-more then advances PAGE, ends loading,
 * or reports a failure and steps PAGE back.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.NicknameAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.mvp.bean.QnameBean;
import com.dorvetix.fengs.mvp.presenter.impl.QnamePresenterImpl;
import com.dorvetix.fengs.mvp.view.QnameView;
import com.dorvetix.fengs.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NicknameFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, QnameView, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.n_recyclerview)
    RecyclerView mRecyclerview;
    private NicknameAdapter mAdapter;
    private QnamePresenterImpl qnamePresenterImpl;
    private final List<QnameBean.ResultBean> list = new ArrayList<>();
    private int PAGE = 1;

    private String typeid;
    private boolean isErr;
    private int mCurrentCounter;
    private final int COUNT = 12;

    public static NicknameFragment getInstance(String typeid, boolean isResume) {
        // The values are set on the fields and also copied into the arguments, so a fragment
        // recreated without the fields can recover typeid and visible in onCreateView.
        NicknameFragment sf = new NicknameFragment();
        sf.typeid = typeid;
        sf.visible = isResume;
        Bundle args = new Bundle();
        args.putString("typeid", typeid);
        args.putBoolean("visible", isResume);
        sf.setArguments(args);
        return sf;
    }

    public boolean visible;
    @BindView(R.id.n_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nickname, container, false);
        ButterKnife.bind(this, view);
        // Applies only when typeid is unset, and visible stays true if either the field or the
        // argument is true.
        if (typeid == null && getArguments() != null) {
            typeid = getArguments().getString("typeid");
            visible = visible || getArguments().getBoolean("visible");
        }
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle), true); //item间隔
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setHasFixedSize(true);
        mAdapter = new NicknameAdapter(list);
        mAdapter.addHeaderView(getHeaderView(mRecyclerview, getString(R.string.copy_name_tv)));
        mRecyclerview.setAdapter(mAdapter);
        //设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // The presenter is created here, so initData, refreshData and onRefresh, which all reach
        // setData, need the view to have been created first.
        qnamePresenterImpl = new QnamePresenterImpl(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initData() {
        // Posted to the view's message queue so the spinner is switched on after the current pass
        // rather than immediately.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        PAGE = 1;
        setData(PAGE);
        // The swipe listener is attached only here, so pull-to-refresh does nothing until initData
        // has run.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // isFirst is inherited from BaseFragment and is cleared once this first load has started.
        isFirst = false;

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QnameBean.ResultBean bean = (QnameBean.ResultBean) adapter.getData().get(position);
                if (bean == null)
                    return;
                String name = bean.getName();
                // The toast appears only when putTextIntoClip reports success.
                if (Utils.putTextIntoClip(getActivity(), name, name)) {
                    toast(getString(R.string.copy_nickname));
                }
            }
        });
    }

    /**
     * Shows the spinner itself, since no swipe gesture started it, and then reloads page 1 just as
     * onRefresh does.
     */
    public void refreshData() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int pages) {
        // No request is made while visible is false, although the caller has already set PAGE.
        if (visible)
            qnamePresenterImpl.qname(pages, COUNT, typeid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: PAGE 2 returned 12 items and PAGE 3 fails, so isErr is false; the next
                // request lowers PAGE to 2 and shows a failure, and the one after that raises it
                // to 3 and fetches page 3 again. A batch of fewer than 12 ends loading.
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        mAdapter.loadMoreComplete();
                    } else {
                        // After a failure, the first load-more shows fail and resets isErr, so the
                        // next attempt fetches the failed page again.
                        if (PAGE > 1)
                            PAGE--;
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
        // PAGE is left alone here; the step back happens in onLoadMoreRequested.
        isErr = false;
    }

    @Override
    public void showFailure(String message) {
        super.showFailure(message);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
    }

    @Override
    public void loadQnameResult(List<QnameBean.ResultBean> qnameBeans) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (PAGE == 1) {
            mAdapter.setNewData(qnameBeans);
        } else {
            mAdapter.addData(qnameBeans);
        }
        // The empty view is set for any empty batch, including those from later pages.
        if (qnameBeans.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerview, getString(R.string.empty_tv)));
        }

        isErr = true;
        mCurrentCounter = qnameBeans.size();
        // Load-more is turned on only when the first page brings back all 12 items.
        if (PAGE == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        }
    }
}
