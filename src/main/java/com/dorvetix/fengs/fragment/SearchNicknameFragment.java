/*
 * Shows nickname search results as a two-column grid under a copy-hint header, twelve items per
 * page. The results arrive as posts, and searchShuoshuosSuccess turns each one into a name row
 * built from its content. It replaces the rows on page 1 and appends them otherwise. initData
 * starts the first load, registers the refresh listener and makes a tap copy the row's name to the
 * clipboard. Refresh and load-more both go through setData, which sends nothing while autoload is
 * false. PAGE, mCurrentCounter and isErr carry paging state between load-more, the error callbacks
 * and the success callback.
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

public class SearchNicknameFragment extends SearchBaseFragment implements SearchAllView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.n_recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.n_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NicknameAdapter mAdapter;

    private final List<QnameBean.ResultBean> list = new ArrayList<>();

    private SearchPresenterImpl searchPresenterImpl;

    /**
     * Has no default, so it stays null unless getInstance supplies a value.
     */
    private Integer type ;

    public static SearchNicknameFragment getInstance(String title, Integer type, boolean autoload) {
        SearchNicknameFragment sf = new SearchNicknameFragment();
        sf.type = type;
        sf.keyword = title;
        sf.autoload = autoload;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nickname, container, false);
        ButterKnife.bind(this, rootView);
        // Two columns; the spacing decoration is given the same column count so the gaps line up
        // with the grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        int spacing = getResources().getDimensionPixelSize(R.dimen.padding_middle);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, spacing, true);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(itemDecoration);
        mRecyclerview.setHasFixedSize(true);

        // The header is added before the adapter is attached, so it sits above the first row.
        mAdapter = new NicknameAdapter(list);
        mAdapter.addHeaderView(getHeaderView(mRecyclerview, getString(R.string.copy_name_tv)));
        mRecyclerview.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        searchPresenterImpl = new SearchPresenterImpl(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initData() {
        // Posted so the spinner change runs after the current layout pass.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        PAGE = 1;
        setData(PAGE);
        // The refresh listener is registered only here, so pulling does nothing until initData has
        // run.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        isFirst = false;

        // 点击条目复制昵称到剪贴板
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QnameBean.ResultBean resultBean = (QnameBean.ResultBean) adapter.getData().get(position);
                // Null rows are ignored. The name serves as both the clip label and the clip text,
                // and the toast appears only when putTextIntoClip returns true.
                if (resultBean != null) {
                    String clipName = resultBean.getName();
                    if (Utils.putTextIntoClip(getActivity(), clipName, clipName)) {
                        toast(getString(R.string.copy_nickname));
                    }
                }
            }
        });
    }



    @Override
    public void refreshData() {
        // Set directly, unlike the posted call in initData.
        mSwipeRefreshLayout.setRefreshing(autoload);
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int page) {
        if (autoload) {
            searchPresenterImpl.searchShuoshuos(keyword, type, page, COUNT);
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
        setData(PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With COUNT 12, a last page of 7 names ends paging; a full page of 12 may have
                // more.
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        mAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        // Steps PAGE back after a failure so the next PAGE++ requests the same
                        // page again. For example, page 2 fails, PAGE drops to 1, and the retry
                        // raises it back to 2.
                        PAGE--;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    // 底部加载一次  记录当前页的实际个数
    private boolean isErr;
    private int PAGE = 1;
    /**
     * Page size sent to the presenter; a full page is exactly this many names.
     */
    private final int COUNT = 12;
    private int mCurrentCounter;
    @Override
    public void showError(Throwable e) {
        super.showError(e);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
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
    public void searchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> srcList) {
        // Each post becomes a name row with the same id and the post's content as its name; a null
        // or empty list yields no rows.
        List<QnameBean.ResultBean> resultBeen = new ArrayList<>();
        if (srcList != null && srcList.size() > 0) {
            for (GetshuoshuosData.ResultBean resultBean : srcList) {
                QnameBean.ResultBean rb = new QnameBean.ResultBean();
                rb.setId(resultBean.getId());
                rb.setName(resultBean.getContent());

                resultBeen.add(rb);
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Page 1 replaces the grid's rows, so a refresh drops earlier results; later pages are
        // appended.
        if (PAGE == 1) {
            mAdapter.setNewData(resultBeen);
        }else {
            mAdapter.addData(resultBeen);
        }

        // This is checked after the data is set, so an empty later page also sets the empty view.
        if (resultBeen.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerview, getString(R.string.empty_tv)));
        }

        isErr = true;
        mCurrentCounter = resultBeen.size();
        // Load-more is attached only when the first page is full, e.g. 12 of 12.
        if (PAGE == 1) {
            if (mCurrentCounter == COUNT) {
                mAdapter.setOnLoadMoreListener(this, mRecyclerview);
            }
        }
    }

    @Override
    public void searchAvatarsSuccess(List<GetAvatarsData.ResultBean> list) {
    }
}
