/*
 * Shows a vertical list of avatar items loaded page by page through GetAvatarsPresenterImpl, with
 * swipe-to-refresh and load-more. getInstance sets the query fields directly. onCreateView binds
 * the views and creates the presenter. onActivityCreated then builds the adapter and starts the
 * first refresh, so the presenter exists before any request is made. Results come back through
 * loadGetAvatarsResult: page 1 replaces the list and later pages are appended. Load-more is
 * switched on only when the first page comes back full, and tapping a child view of an item opens
 * AvatarDetActivity.
 */
package com.dorvetix.fengs.txdashi.fragment;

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
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.presenter.impl.GetAvatarsPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetAvatarsView;
import com.dorvetix.fengs.txdashi.adapter.AvatarsDetAdapter;

import java.util.ArrayList;
import java.util.List;

public class AvatarsFragment extends BaseFragment implements GetAvatarsView, SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AvatarsDetAdapter mAdapter;

    /**
     * ishot, typeid and type are passed straight to the presenter; typeid and type must hold
     * integer text, since setData parses them with Integer.valueOf, which throws
     * NumberFormatException otherwise.
     */
    private int ishot;
    private String typeid;
    private String type;
    private String category;//作品名称，头像详情用到
    public boolean visible;//只有该参数为true，才加载数据

    private final List<MhimagesData.ResultBean> list = new ArrayList<>();
    private GetAvatarsPresenterImpl getAvatarsPresenterImpl;

    /**
     * Current 1-based page: refresh resets it to 1 and load-more increments it;
     * loadGetAvatarsResult reads it to choose between replacing and appending.
     */
    private int PAGE = 1;
    private final int COUNT = 7;//每页数量
    private int mCurrentCounter;//根据mCurrentCounter和后台传给的count作判断
    /**
     * Starts false and is set true once any page has been delivered; onLoadMoreRequested asks for
     * the next page only while it is true.
     */
    private boolean isErr;


    public static AvatarsFragment getInstance(String typeid, String type, String category, boolean visible, int ishot) {
        AvatarsFragment fragment = new AvatarsFragment();
        fragment.typeid = typeid;
        fragment.type = type;
        fragment.category = category;
        fragment.visible = visible;
        fragment.ishot = ishot;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatars, container, false);
        ButterKnife.bind(this, view);
        // Created here because onActivityCreated, which runs after this, triggers the first
        // request through it.
        getAvatarsPresenterImpl = new GetAvatarsPresenterImpl(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview creates mAdapter, and initListener attaches listeners to it, so this
        // order is required.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's own data, which loadGetAvatarsResult
                // fills; the numeric id is turned into a string by concatenation.
                GetAvatarsData.ResultBean resultBean = (GetAvatarsData.ResultBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", resultBean.getId() + "");
                bundle.putString("title", resultBean.getTitle());
                bundle.putString("type", type);
                bundle.putString("category", category);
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

        // The adapter starts empty and gets its rows from the first response.
        mAdapter = new AvatarsDetAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        //设置刷新
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //刷新数据
        refreshData();

    }

    @Override
    public void initData() {

    }

    /**
     * 1.刷新数据
     */
    public void refreshData() {
        //开始刷新
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting lets the spinner show even when refreshData runs from onActivityCreated,
                // before the first layout pass.
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        //重新获取数据
        PAGE = 1;
        // Resetting to page 1 makes the next response replace the list instead of appending to it.
        setData(PAGE);
    }


    private void setData(int pageIndex) {
        // When visible is false no request is sent; the spinner started by refreshData is just
        // turned off again.
        if (visible) {//需要加载数据的情况下 才加载
            getAvatarsPresenterImpl.getAvatars(Integer.valueOf(typeid), pageIndex, COUNT, Integer.valueOf(type), ishot);
        } else {
            //不加载数据时，结束刷新状态
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void loadGetAvatarsResult(List<GetAvatarsData.ResultBean> list) {

        //如果上一次刷新进行中，则重置状态
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Page 1 (from a refresh) replaces the adapter data, and any later page is appended after
        // the existing rows.
        if (PAGE == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);//当前页的数据
        }
        isErr = true;

        mCurrentCounter = list.size();//当前页
        // With COUNT 7, a first page of 7 items turns load-more on; a first page of 5 never
        // registers the listener, so the list stays at those 5.
        if (PAGE == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);//开启加载
        }
    }

    @Override
    public void onRefresh() {
        // Same reset as refreshData, but without posting setRefreshing, because a user swipe
        // already shows the spinner.
        PAGE = 1;
        setData(PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs 1 second after the adapter asks for more.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mCurrentCounter holds the size of the last page, so a page of 3 (below 7) means
                // no further pages and the footer shows the end state.
                if (mCurrentCounter < COUNT) {
                    //loading completed
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        //loading to get
                        PAGE++;
                        // The request is asynchronous, so loadMoreComplete runs at once and the
                        // rows arrive later through loadGetAvatarsResult, which appends them
                        // because PAGE is now above 1.
                        setData(PAGE);
                        mAdapter.loadMoreComplete();
                    } else {
                        //loading fail
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }
}
