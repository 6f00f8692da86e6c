/*
 * Searches skin entries for a keyword and type and shows them in a pull-to-refresh list that loads
 * five at a time. Setup calls refreshData, which resets PAGE to 1 and asks
 * SearchPresenterImpl.searchAvatars for a page, and results return through searchAvatarsSuccess.
 * PAGE, mCurrentCounter and isErr link that callback to onLoadMoreRequested, which decides whether
 * to fetch the next page. Tapping a child view of a row opens AvatarDetActivity for that item.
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
import com.dorvetix.fengs.adapter.Skin2Adapter;
import com.dorvetix.fengs.global.base.SearchBaseFragment;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.presenter.impl.SearchPresenterImpl;
import com.dorvetix.fengs.mvp.view.SearchAllView;

import java.util.ArrayList;
import java.util.List;

public class SearchSkinFragment extends SearchBaseFragment implements SearchAllView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Size of the last result; fewer than COUNT items ends paging in onLoadMoreRequested.
     */
    private int mCurrentCounter;
    /**
     * Set true by each successful result; onLoadMoreRequested fetches only while it is true and
     * otherwise reports failure.
     */
    private boolean isErr;
    private final List<MhimagesData.ResultBean> list = new ArrayList<>();
    private Skin2Adapter mAdapter;
    /**
     * Page of the latest request; 1 replaces the list, and higher pages are appended.
     */
    private int PAGE = 1;
    private final int COUNT = 5;
    private SearchPresenterImpl searchPresenterImpl;
    private Integer type;

    public static SearchSkinFragment getInstance(String keywords, Integer type, boolean autoload) {
        SearchSkinFragment instance = new SearchSkinFragment();
        instance.keyword = keywords;
        instance.type = type;
        instance.autoload = autoload;
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_skin2, container, false);
        ButterKnife.bind(this, root);
        // The presenter is created while inflating, before onActivityCreated reaches refreshData,
        // which needs it when autoload is true.
        searchPresenterImpl = new SearchPresenterImpl(this);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter data by position and cast to the avatar result
                // type the adapter was built with.
                GetAvatarsData.ResultBean item = (GetAvatarsData.ResultBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Both extras are strings; the id is turned into text by concatenating it with an
                // empty string.
                bundle.putString("id", item.getId() + "");
                bundle.putString("title", item.getTitle());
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new Skin2Adapter(new ArrayList<GetAvatarsData.ResultBean>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        refreshData();
    }

    @Override
    public void refreshData() {
        // The spinner follows autoload, because with autoload false setData sends no request that
        // would ever turn it off.
        mSwipeRefreshLayout.setRefreshing(autoload);
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int page) {
        if (autoload)
            searchPresenterImpl.searchAvatars(keyword,type, page, COUNT);
    }

    /**
     * The pull gesture has already shown the spinner, and searchAvatarsSuccess turns it off.
     */
    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(PAGE);
    }

    @Override
    public void onLoadMoreRequested() {

        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: page 1 returned 5 items, so load more was installed. Page 2 returns 3,
                // so the next call ends loading.
                if (mCurrentCounter < COUNT) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        //成功获取更多数据
                        PAGE++;
                        setData(PAGE);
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

    @Override
    public void searchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> list) {

    }

    @Override
    public void searchAvatarsSuccess(List<GetAvatarsData.ResultBean> resultBeans) {
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        if (resultBeans.size() == 0) mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        if (PAGE == 1) {
            mAdapter.setNewData(resultBeans);
        } else {
            mAdapter.addData(resultBeans);
        }
        isErr = true;
        mCurrentCounter = resultBeans.size();
        // Load more is installed only after a full first page of 5 items.
        if (PAGE == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
    }

}
