/*
 * Shows one category's image sets as a vertical list that loads five items per page, with
 * pull-to-refresh and load-more. A tab host creates it through getInstance with a category id and
 * an autoload flag. onActivityCreated builds the adapter and listeners, then calls refreshData.
 * That call asks the presenter for page 1, but only while autoload is true. Each reply arrives in
 * loadGetImagesetsResult, which copies every item into a TkAdData. It then replaces or appends the
 * adapter data depending on PAGE. Load-more waits one second, then either ends paging, requests
 * the next page or shows a failure, based on mCurrentCounter and isErr.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.Avatar4DetActivity;
import com.dorvetix.fengs.adapter.Avatar4DetAdapter;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.mvp.data.GetImagesetsData;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.data.TkAdData;
import com.dorvetix.fengs.mvp.presenter.impl.GetImagesetsPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetImagesetsView;

import java.util.ArrayList;
import java.util.List;

public class Avatar4DetFragment extends BasemoreFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, GetImagesetsView {

    public static int AD_AT_PAGE_POSITION = 4;
    public static final int AD_COUNT = 5;

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Avatar4DetAdapter mAdapter;
    private int mCurrentCounter;

    // 广告数据
    private List<TkAdData> adDataList;
    private GetImagesetsPresenterImpl getImagesetsPresenterImpl;

    private String typeid;
    private boolean isErr;
    private final List<MhimagesData.ResultBean> list = new ArrayList<>();
    /**
     * Current page number. Refresh resets it to 1 and load-more increments it.
     * loadGetImagesetsResult reads it to choose between replacing and appending the adapter data.
     */
    private int PAGE = 1;
    /**
     * Page size sent with every request. A reply shorter than this is treated as the last page.
     */
    private final int COUNT = 5;


    /**
     * Sets fields directly instead of using arguments. typeid must be a decimal integer string,
     * because setData parses it with Integer.valueOf and throws NumberFormatException otherwise.
     */
    public static Avatar4DetFragment getInstance(String typeid, Boolean autoload) {
        Avatar4DetFragment avatarFragment = new Avatar4DetFragment();
        avatarFragment.typeid = typeid;
        avatarFragment.autoload = autoload;

        return avatarFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_avatars, container, false);

        ButterKnife.bind(this, root);
        // The presenter reports back to this fragment through the GetImagesetsView callbacks. It
        // must exist before onActivityCreated, because refreshData already uses it there.
        getImagesetsPresenterImpl = new GetImagesetsPresenterImpl(this);

        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview must run first, because it creates mAdapter and initListener registers
        // listeners on it.
        initRecyclerview();
        initListener();
    }


    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter's data only ever comes from the TkAdData
                // lists built in loadGetImagesetsResult.
                TkAdData category = (TkAdData) adapter.getData().get(position);
                int typeId = 0;
                // An empty cateid leaves typeId at 0. A non-numeric one makes Integer.valueOf
                // throw NumberFormatException.
                if (!TextUtils.isEmpty(category.getCateid()) && category.getCateid() != null) {
                    typeId = Integer.valueOf(category.getCateid());
                }

                int tagId = 0;
                if (!TextUtils.isEmpty(category.getId()) && category.getId() != null) {
                    tagId = Integer.valueOf(category.getId());
                }
                // The detail screen receives the id and category id as ints, the title, a fixed
                // type of "1" and an empty category string.
                Bundle bundle = new Bundle();
                bundle.putInt("id", tagId);
                bundle.putString("title", category.getTitle());
                bundle.putString("type", "1");
                bundle.putString("category", "");
                bundle.putInt("cateid", typeId);
                startActivity(new Intent(getActivity(), Avatar4DetActivity.class).putExtras(bundle));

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

        mAdapter = new Avatar4DetAdapter(new ArrayList<>());
        // Load-more is attached before any data arrives. While the list is empty, the first
        // trigger finds mCurrentCounter at 0 and ends paging.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //刷新数据
        refreshData();

    }

    @Override
    public void refreshData() {
        // Posted so the spinner is set after the layout has been attached. Setting it directly
        // before layout often has no visible effect.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        PAGE = 1;
        setData(PAGE);
    }

    /**
     * 获取美图
     *
     * @param PAGE 页数
     */
    private void setData(int PAGE) {
        //只有开启自动加载后才请求数据
        if (autoload) {
            // With autoload false nothing is requested, so the spinner shown by refreshData stays
            // on until a tab selection enables autoload and calls refreshData again.
            getImagesetsPresenterImpl.getImagesets(Integer.valueOf(typeid), PAGE, COUNT);
        }
    }

    @Override
    public void loadGetImagesetsResult(List<GetImagesetsData.ResultBean> resultList) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // 推客广告数据
        adDataList = new ArrayList<>();

        // An empty reply gives an empty list. On page 1 this clears the adapter, and on later
        // pages it adds nothing.
        if (resultList.size() > 0) {
            for (GetImagesetsData.ResultBean result : resultList) {
                TkAdData item = new TkAdData();

                item.setId(result.getId());
                item.setCateid(result.getCateid());
                item.setTitle(result.getTitle());
                item.setImgs(result.getImgs());
                item.setShare_unlocked(result.getShare_unlocked());
                adDataList.add(item);
            }
        }
        // Marks the last load as successful, so the next load-more trigger advances to a new page
        // instead of reporting failure.
        isErr = true;
        // Example: a reply of 5 items lets the next load-more request page 2, while a reply of 3
        // makes it call loadMoreEnd.
        mCurrentCounter = resultList.size();
        // PAGE is still the value used for this request, since load-more increments it before
        // calling setData.
        if (PAGE == 1) {
            mAdapter.setNewData(adDataList);
        } else {
            mAdapter.addData(adDataList);
        }
    }

    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(PAGE);
    }

    @Override
    public void onLoadMoreRequested() {

        // The one-second delay means the decision uses mCurrentCounter and isErr as they stand
        // when the runnable runs, not when paging was triggered.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        // Incremented before the request, so the reply sees PAGE > 1 and appends
                        // to the list.
                        PAGE++;
                        setData(PAGE);
                        // The footer is marked complete as soon as the request is sent, before its
                        // reply arrives.
                        mAdapter.loadMoreComplete();
                    } else {
                        // Resetting the flag means the next load-more trigger requests a page
                        // again after this failure footer is shown.
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

}
