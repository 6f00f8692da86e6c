/*
 * Shows a two-column staggered grid of image items for one typeid, type and category filter,
 * loading ten per page. It supports pull-to-refresh, load-more, opening a detail screen and liking
 * an item. getInstance stores the filter both in fields and in arguments, and onCreateView
 * restores it from the arguments when the fields are empty. initData shows the spinner, requests
 * page 1 and wires the click listeners. Replies come back through loadMhimagesResult, and errors
 * through showError and showFailure. pageLoading and page together let a failed page request roll
 * page back, so a retry asks for the same page. Load-more is attached only after a full first page
 * arrives.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.AvatarDetActivity;
import com.dorvetix.fengs.adapter.AvatarAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.presenter.impl.MhimagelikePresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.MhimagesPresenterImpl;
import com.dorvetix.fengs.mvp.view.MhimagelikeView;
import com.dorvetix.fengs.mvp.view.MhimagesView;
import com.dorvetix.fengs.mvp.view.QlikeView;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class AvatarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, QlikeView, MhimagesView, MhimagelikeView {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MhimagesPresenterImpl mhimagesPresenterImpl;
    private MhimagelikePresenterImpl mhimagelikePresenterImpl;

    private AvatarAdapter mAdapter;
    /**
     * Size of the last page reply. A value below COUNT makes load-more end paging.
     */
    private int mCurrentCounter;
    /**
     * True after a successful page reply and false after any error callback. It decides whether
     * load-more fetches a new page or shows the failure footer.
     */
    private boolean isErr;
    private String typeid;
    private String type;
    private String category;
    private String uid;
    /**
     * selectId, selectPosition and selectData hold the one item being liked, so
     * loadMhimagelikeResult can update that row. A second like tap before the reply arrives
     * overwrites them.
     */
    private String selectId;
    private int selectPosition;
    private final List<MhimagesData.ResultBean> list = new ArrayList<>();
    private int page = 1;
    private final int COUNT = 10;
    private MhimagesData.ResultBean selectData;
    private final int PAGE = 1;
    /**
     * True only while a page request is in flight. This keeps errors from other requests, such as
     * a like, from changing page.
     */
    private boolean pageLoading;

    /**
     * Arguments survive when the system recreates the fragment through its no-argument
     * constructor, while the directly set fields do not. onCreateView falls back to the arguments
     * in that case.
     */
    public static AvatarFragment getInstance(String typeid, String type, String category) {
        AvatarFragment avatarFragment = new AvatarFragment();
        avatarFragment.typeid = typeid;
        avatarFragment.type = type;
        avatarFragment.category = category;
        Bundle args = new Bundle();
        args.putString("typeid", typeid);
        args.putString("type", type);
        args.putString("category", category);
        avatarFragment.setArguments(args);
        return avatarFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_avatars, container, false);
        ButterKnife.bind(this, root);
        if (typeid == null && getArguments() != null) {
            typeid = getArguments().getString("typeid");
            type = getArguments().getString("type");
            category = getArguments().getString("category");
        }
        // The uid is read from the "_User" preferences with an empty fallback and is sent with
        // every page request.
        uid = (String) SPUtils.get(getActivity(), "_User", "uid", "");
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // fill gaps, so items do not jump while scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_5), true);

        mRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerview.addItemDecoration(decoration);
        mRecyclerview.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter starts on this fragment's list. Later replies go through setNewData or
        // addData.
        mAdapter = new AvatarAdapter(list);
        mRecyclerview.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mhimagesPresenterImpl = new MhimagesPresenterImpl(this);
        mhimagelikePresenterImpl = new MhimagelikePresenterImpl(this);

        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initData() {
        // Posted so the spinner appears after layout. The refresh listener is registered only
        // afterwards, so this first load does not go through onRefresh.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        page = 1;
        setData(page);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        isFirst = false;
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MhimagesData.ResultBean data = (MhimagesData.ResultBean) adapter.getData().get(position);
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getId());
                    bundle.putString("title", data.getTitle());
                    // The detail screen receives the id as a string together with this fragment's
                    // own type and category filter.
                    bundle.putString("type", type);
                    bundle.putString("category", category);
                    startActivity(new Intent(getActivity(), AvatarDetActivity.class).putExtras(bundle));
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar_like_ll:
                        // Liking proceeds only when LogicUtils.isLoginDialog returns true for the
                        // current activity.
                        if (LogicUtils.isLoginDialog(getActivity())) {
                            MhimagesData.ResultBean data = (MhimagesData.ResultBean) adapter.getData().get(position);
                            // Items already marked as liked are ignored, so no request is sent for
                            // them.
                            if (!data.isIs_good()) {
                                selectPosition = position;
                                selectId = data.getId();
                                selectData = data;
                                mhimagelikePresenterImpl.mhimagelike(selectId, type);
                            }

                        }
                        break;
                }
            }
        });

    }


    /**
     * 拉取指定页数据
     *
     * @param page 页数
     */
    private void setData(int page) {
        // Set before every page request and cleared by loadMhimagesResult, showError or
        // showFailure.
        pageLoading = true;
        mhimagesPresenterImpl.mhimages(page, COUNT, typeid, uid, type, category);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        page = 1;
        setData(page);
    }

    @Override
    public void onLoadMoreRequested() {

        // After the one-second delay, the same rules apply as in Avatar4DetFragment, with COUNT
        // 10. Example: a last reply of 10 fetches the next page, and a last reply of 7 calls
        // loadMoreEnd.
        mRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        page++;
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
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
        if (pageLoading && page > 1) {
            page--;
        }
        pageLoading = false;
    }

    @Override
    public void showFailure(String massage) {
        super.showFailure(massage);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
        if (pageLoading && page > 1) {
            page--;
        }
        pageLoading = false;
    }

    @Override
    public void loadMhimagesResult(List<MhimagesData.ResultBean> resultList) {
        pageLoading = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // page still equals the number used for this request, because load-more increments it
        // before calling setData.
        if (page == 1) {
            mAdapter.setNewData(resultList);
        } else {
            mAdapter.addData(resultList);
        }
        // The empty view is given to the adapter whenever a reply is empty, including on later
        // pages.
        if (resultList.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerview, getString(R.string.empty_tv)));
        }


        isErr = true;
        mCurrentCounter = resultList.size();
        // Load-more is attached only after a full first page, so a first page of fewer than 10
        // items never shows a load-more footer.
        if (page == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        }


    }

    @Override
    public void loadMhimagelikeResult(String massage) {
        // Changes the stored item in place and puts it back at the position saved when the like
        // was tapped, so that row redraws as liked.
        selectData.setIs_good(true);
        mAdapter.setData(selectPosition, selectData);
    }

    @Override
    public void loadQlikeResult(String massage) {

    }
}
