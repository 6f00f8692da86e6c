/*
 * Shows keyword search results in a pull-to-refresh list, fetched through SearchPresenterImpl
 * instead of direct HTTP calls. setData asks the presenter for a page of five items. The results
 * come back through the SearchAllView callback searchAvatarsSuccess, which uses the PAGE field to
 * decide whether to replace the list or append to it. Paging follows the same rules as the post
 * search list: load-more is attached only after a full first page, and a short page ends the list.
 * Tapping a row's child view opens AvatarDetActivity for that item.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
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
     * Created in onCreateView with this fragment as its view, so it exists before
     * onActivityCreated triggers the first refresh.
     */
    private SearchPresenterImpl searchPresenterImpl;
    private final List<MhimagesData.ResultBean> list = new ArrayList<>();

    private int PAGE = 1;
    private Skin2Adapter mAdapter;
    private final int COUNT = 5;//每页加载数
    private int mCurrentCounter;
    private boolean isErr;
    /**
     * Passed unchanged to searchAvatars with each request.
     */
    private Integer type;
    public static SearchSkinFragment getInstance(String keyword, Integer type, boolean autoload) {
        SearchSkinFragment sf = new SearchSkinFragment();
        sf.keyword = keyword;
        sf.type = type;
        sf.autoload = autoload;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_skin2, container, false);
        ButterKnife.bind(this, rootView);
        searchPresenterImpl = new SearchPresenterImpl(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, final int position) {
                // Rows are read as GetAvatarsData.ResultBean; the numeric id is turned into a
                // string by appending "", and it is sent with the title.
                final GetAvatarsData.ResultBean bean = (GetAvatarsData.ResultBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId() + "");
                bundle.putString("title", bean.getTitle());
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
        mAdapter = new Skin2Adapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // 设置刷新时动画的颜色，可以设置4个
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        refreshData();
    }

    @Override
    public void refreshData() {
        // The spinner is shown only when a request will actually go out, since setData returns
        // early when autoload is false.
        mSwipeRefreshLayout.setRefreshing(autoload);
        PAGE = 1;
        setData(1);
    }

    private void setData(final int page) {
        if (!autoload) return;
        // COUNT is sent as the page size, so a full page has 5 items and anything shorter means
        // there is nothing left.
        searchPresenterImpl.searchAvatars(keyword, type, page, COUNT);
    }


    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(autoload);
        PAGE = 1;
        setData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1000 ms: a last page with 3 items ends the list, while a full page with
                // isErr true moves to PAGE + 1 and requests that page.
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
    public void searchAvatarsSuccess(List<GetAvatarsData.ResultBean> list) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The empty view is installed only when some response has no items.
        if (list.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        }
        if (PAGE == 1) {

            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        isErr = true;
        mCurrentCounter = list.size();
        if (PAGE == 1 && mCurrentCounter == COUNT) {
            // Enabled only after a first page of exactly 5 items; later pages do not attach it
            // again.
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
    }

    @Override
    public void searchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> list) {

    }

}
