/*
 * Shows a paged, pull-to-refresh vertical list of image sets for one category id, passed in
 * through the fragment arguments. onCreateView binds the views, reads typeid and creates the
 * presenters, and onActivityCreated builds the list, starts the first load and attaches the click
 * listeners. setData asks GetImagesetsPresenterImpl for one page of COUNT items.
 * loadGetImagesetsResult replaces the list on page 1, appends on later pages, and records the
 * batch size that onLoadMoreRequested uses to decide whether to fetch more. Tapping a child view
 * in a row opens Avatar3DetActivity with that set's id, title and category id.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorvetix.fengs.act.Avatar3DetActivity;
import com.dorvetix.fengs.adapter.Avatar3DetAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.GetImagesetsData;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.presenter.impl.GetAvatarsPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.GetImagesetsPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.MhimagelikePresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.MhimagesPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetAvatarsView;
import com.dorvetix.fengs.mvp.view.GetImagesetsView;

import java.util.ArrayList;
import java.util.List;

public class Avatar3DetFragment extends BaseFragment implements GetAvatarsView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, GetImagesetsView {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Avatar3DetAdapter mAdapter;
    private GetAvatarsPresenterImpl getAvatarsPresenterImpl;
    private MhimagelikePresenterImpl mhimagelikePresenterImpl;
    private MhimagesPresenterImpl mhimagesPresenterImpl;
    private GetImagesetsPresenterImpl getImagesetsPresenterImpl;

    private final List<MhimagesData.ResultBean> list = new ArrayList<>();

    private String selectId, uid, typeid;
    private String category, type;
    private MhimagesData.ResultBean selectData;
    private int selectPosition;
    private boolean isErr;
    private int mCurrentCounter;
    private int data;
    private int page = 1;
    /**
     * Page size. A batch shorter than this is treated as the last page.
     */
    private final int COUNT = 10;
    private final int PAGE = 1;

    /**
     * typeid is stored in the arguments as well as the field; onCreateView reads it back from the
     * arguments, so the id is still there when the system recreates the fragment.
     */
    public static Avatar3DetFragment getInstance(String typeid) {
        Avatar3DetFragment avatarsFragment = new Avatar3DetFragment();
        avatarsFragment.typeid = typeid;
        Bundle args = new Bundle();
        args.putString("typeid", typeid);
        avatarsFragment.setArguments(args);
        return avatarsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatars, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            this.typeid = getArguments().getString("typeid");
        }
        this.getAvatarsPresenterImpl = new GetAvatarsPresenterImpl(this);
        this.getImagesetsPresenterImpl = new GetImagesetsPresenterImpl(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview creates mAdapter, which initListener attaches listeners to, so it must
        // run first.
        this.initRecyclerview();
        this.initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle;
                // Rows are cast to GetImagesetsData.ResultBean, which is the type
                // loadGetImagesetsResult puts into the adapter.
                GetImagesetsData.ResultBean resultBean = (GetImagesetsData.ResultBean) adapter.getData().get(position);
                int cateid = 0;
                // An empty or null cateid falls back to 0. Non-numeric text makes Integer.valueOf
                // throw NumberFormatException.
                if (!TextUtils.isEmpty(resultBean.getCateid()) && resultBean.getCateid() != null) {
                    cateid = Integer.valueOf(resultBean.getCateid());
                }
                int id = 0;
                if (!TextUtils.isEmpty(resultBean.getId()) && resultBean.getId() != null) {
                    id = Integer.valueOf(resultBean.getId());
                }

                bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("title", resultBean.getTitle());
                bundle.putString("type", "1");
                bundle.putString("category", "");
                bundle.putInt("cateid", cateid);
                startActivity(new Intent(getActivity(), Avatar3DetActivity.class).putExtras(bundle));
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new Avatar3DetAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        //设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        //刷新方法实现
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first load starts only after mAdapter exists, because the result is written into it.
        refreshData();
    }

    public void refreshData() {
        // Posting delays the spinner until the view has been laid out; calling setRefreshing
        // directly during setup can leave the spinner unseen.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                //刷新动画
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // Resetting page to 1 makes the next result replace the list instead of appending to it.
        this.page = PAGE;
        setData(PAGE);
    }

    private void setData(int page) {
        // typeid must be numeric text; Integer.valueOf throws on null or non-numeric text.
        getImagesetsPresenterImpl.getImagesets(Integer.valueOf(typeid), page, COUNT);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // The refresh gesture already shows its own spinner, so only the page is reset and the
        // first page reloaded.
        page = 1;
        setData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With COUNT 10, a last batch of 7 items ends paging, while a batch of 10 leads on
                // to the next page.
                if (mCurrentCounter < COUNT) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                } else {
                    // Every loadGetImagesetsResult call sets isErr to true, so after any result
                    // this branch increments page and requests it. The other branch sets isErr to
                    // true and reports a failure, so the next retry takes this branch.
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

    @Override
    public void loadGetAvatarsResult(List<GetAvatarsData.ResultBean> list) {
    }

    @Override
    public void loadGetImagesetsResult(List<GetImagesetsData.ResultBean> list) {
        // The spinner is stopped for both pull-to-refresh and the initial load started by
        // refreshData.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // page is incremented before each request, so here it still holds the number of the page
        // that was just loaded.
        if (page == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        isErr = true;
        // This is the size of the latest batch only, not the total number of rows.
        mCurrentCounter = list.size();
        // The load-more listener is attached only after a full first page. If page 1 returns 10
        // items, paging is enabled; if it returns 4, paging is never enabled.
        if (page == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
    }
}
