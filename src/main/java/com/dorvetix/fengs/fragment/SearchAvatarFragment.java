/*
 * Shows avatar search results for a keyword in a pull-to-refresh vertical list, fetching them from
 * the presenter five at a time. onActivityCreated builds the list and adapter and requests page 1.
 * The results arrive in searchAvatarsSuccess, which replaces or appends rows depending on PAGE and
 * records how many came back. PAGE, mCurrentCounter and isErr are shared by the refresh, load-more
 * and success paths, and no request is sent while autoload is false. Tapping a row's child view
 * opens the avatar detail screen.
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
import com.dorvetix.fengs.adapter.Avatar2DetAdapter;
import com.dorvetix.fengs.global.base.SearchBaseFragment;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.presenter.impl.SearchPresenterImpl;
import com.dorvetix.fengs.mvp.view.SearchAllView;

import java.util.ArrayList;
import java.util.List;

public class SearchAvatarFragment extends SearchBaseFragment implements SearchAllView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Avatar2DetAdapter mAdapter;

    private final List<MhimagesData.ResultBean> list = new ArrayList<>();

    private SearchPresenterImpl searchPresenterImpl;

    /**
     * Search type passed to the presenter; it is 1 unless getInstance supplies another value.
     */
    private Integer type = 1;

    /**
     * Keyword, type and autoload are assigned straight to fields, not to a Bundle of fragment
     * arguments.
     */
    public static SearchAvatarFragment getInstance(String title, Integer type, boolean autoload) {
        SearchAvatarFragment sf = new SearchAvatarFragment();
        sf.keyword = title;
        sf.type = type;
        sf.autoload = autoload;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_avatars, container, false);
        ButterKnife.bind(this, rootView);
        // The presenter receives this fragment as its SearchAllView, the interface whose
        // searchAvatarsSuccess method takes the results.
        searchPresenterImpl = new SearchPresenterImpl(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview must run first, because it creates mAdapter and initListener
        // dereferences it.
        initRecyclerview();
        initListener();
    }

    @Override
    public void initData() {
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are cast to GetAvatarsData.ResultBean, the element type the adapter is
                // built with in initRecyclerview.
                GetAvatarsData.ResultBean resultBean = (GetAvatarsData.ResultBean) adapter.getData().get(position);
                Intent detIntent = new Intent(getActivity(), AvatarDetActivity.class);
                Bundle bundle = new Bundle();
                // Concatenating with "" turns the id into a string, so an id of 42 becomes "42".
                bundle.putString("id", resultBean.getId() + "");
                bundle.putString("title", resultBean.getTitle());
                detIntent.putExtras(bundle);

                startActivity(detIntent);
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
        mAdapter = new Avatar2DetAdapter(new ArrayList<GetAvatarsData.ResultBean>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Page 1 is requested as soon as the list exists, which is why initData is empty.
        refreshData();
    }

    @Override
    public void refreshData() {
        // Posted to the view's queue so the spinner change runs after the current layout pass;
        // with autoload false the spinner is switched off.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(autoload);
            }
        });
        PAGE = 1;
        setData(PAGE);
    }

    /**
     * 加载头像数据
     *
     * @param page 页码
     */
    private void setData(int page) {
        // With autoload false no request is sent, so neither the spinner nor the rows change.
        if (autoload) {
            searchPresenterImpl.searchAvatars(keyword, type, page, COUNT);
        }
    }

    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(PAGE);
        // No request was sent, so nothing else would stop the pull-to-refresh spinner.
        if (!autoload) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mCurrentCounter is the size of the last successful page: 3 of 5 means no more
                // pages, while exactly 5 may have more.
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    // If isErr is true the next page is requested; otherwise isErr is set back to
                    // true and the adapter shows its retry footer, so the following request goes
                    // ahead.
                    if (isErr) {
                        PAGE++;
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

    // 底部加载一次  记录当前页的实际个数 1/2/3/4/5
    private boolean isErr;
    /**
     * Current page, starting at 1; refresh resets it, and searchAvatarsSuccess compares it with 1
     * to choose between replacing and appending.
     */
    private int PAGE = 1;
    private final int COUNT = 5;
    private int mCurrentCounter;

    @Override
    public void searchAvatarsSuccess(List<GetAvatarsData.ResultBean> list) {
        // Stops the spinner started by refreshData or by a pull.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (list.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        }

        // Page 1 replaces any earlier rows, so a refresh drops old results; later pages are
        // appended.
        if (PAGE == 1) {
            mAdapter.setNewData(list);
        }else {
            mAdapter.addData(list);
        }

        isErr = true;
        mCurrentCounter = list.size();
        // Load-more is attached only when the first page came back full, e.g. 5 of 5; a shorter
        // first page means there is nothing more to fetch.
        if (PAGE == 1) {
            if (mCurrentCounter == COUNT) {
                mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            }
        }

    }

    @Override
    public void searchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> list) {
    }
}
