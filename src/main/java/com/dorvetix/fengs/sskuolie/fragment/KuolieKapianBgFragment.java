/*
 * Shows a paged, pull-to-refresh list of background items fetched from the server and hands a
 * tapped item's image back to the host as a local file. getInstance stores type, autoload and
 * count both in fields and in the arguments Bundle, so onActivityCreated can restore them before
 * building the list and wiring the click handler. initRecyclerview starts the first fetch, and
 * setData posts type, page and count, replacing the list on page 1 and appending on later pages.
 * Load more is enabled only after a full first page arrives, and onLoadMoreRequested stops paging
 * as soon as a page comes back short.
 */
package com.dorvetix.fengs.sskuolie.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanCateDressups;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.sskuolie.adapter.KapianBgAdapter;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class KuolieKapianBgFragment extends BasemoreFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Last page requested, starting at 1; onRefresh resets it to 1, load more increments it, and a
     * failed later page rolls it back.
     */
    private int PAGE = 1;
    /**
     * Page size sent as count and also the test for the last page: a page with fewer items than
     * this ends paging. Defaults to 3 but is replaced by getInstance and by the "count" argument.
     */
    private int COUNT = 3;
    /**
     * Item count of the most recently received page, compared with COUNT in setData and
     * onLoadMoreRequested.
     */
    private int mCurrentCounter;
    /**
     * Set true after each successful fetch; onLoadMoreRequested fetches the next page only while
     * it is true, and otherwise reports a load failure and sets it true so the next attempt
     * fetches.
     */
    private boolean isErr;

    private KapianBgAdapter mAdapter;

    /**
     * Category sent as the request's type; a null value is sent as the text "null" because
     * String.valueOf receives a null Integer.
     */
    private Integer type;

    /**
     * Sets the fields directly and mirrors them into arguments; type is stored only when non-null,
     * so onActivityCreated leaves the field alone when the key is absent.
     */
    public static KuolieKapianBgFragment getInstance(Integer type, boolean autoload, int count) {
        KuolieKapianBgFragment instance = new KuolieKapianBgFragment();
        instance.type = type;
        instance.autoload = autoload;
        instance.COUNT = count;
        Bundle args = new Bundle();
        if (type != null) {
            args.putInt("type", type);
        }
        args.putBoolean("autoload", autoload);
        args.putInt("count", count);
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_kuolie_kapianbg, container, false);
        // Binding here assigns mSwipeRefreshLayout and mRecyclerView, which initRecyclerview needs
        // before it can run.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("type")) {
                type = args.getInt("type");
            }
            // Argument values override the fields and fall back to the current field values, e.g.
            // a missing "count" keeps whatever COUNT already holds.
            autoload = args.getBoolean("autoload", autoload);
            COUNT = args.getInt("count", COUNT);
        }
        // initRecyclerview must run first because it creates mAdapter, which initListener uses.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnAdapterChildClickListener(new KapianBgAdapter.OnAdapterChildClickListener() {
            @Override
            public void onChildClick(final BeanDressups.Bean bean) {

                // Stops unless LogicUtils.isLoginDialog returns true; VIP-only items also need
                // isVipDialog to return true.
                if (!LogicUtils.isLoginDialog(mContext)) return;
                if (bean.isNeed_vip() && !LogicUtils.isVipDialog(mContext)) {
                    return;
                }

                XGlideUtils.glideBitmap(mContext, Utils.setUri(bean.getOrg_cover()), new XGlideUtils.Callback() {
                    @Override
                    public void success(Bitmap resource) {
                        String cacheFileDir = FileUtil.getCacheFileDir(mContext);
                        // The file name comes from the cover URL, so the same cover always maps to
                        // the same cache path and is written only once.
                        String path = cacheFileDir + File.separator + FileUtil.splitForFileName(bean.getOrg_cover());
                        //已存在则不再保存
                        if (!FileUtil.isFileExists(path)) {
                            //保存到本地
                            FileUtil.saveImage(path, resource, Bitmap.CompressFormat.PNG);
                        }
                        // The bitmap is recycled after saving, and the host receives only the path
                        // and URL, never the Bitmap.
                        resource.recycle();
                        Bundle bundle = new Bundle();
                        bundle.putString("bgPath", path);
                        bundle.putString("bgUrl", bean.getOrg_cover());
                        // The host receives the keys bgPath and bgUrl with code 605.
                        fragmentCallBack.successCallback(bundle, 605);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailed() {
                        // A failed image load only shows a toast, and nothing is sent to the host.
                        Toast.makeText(mContext, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }


    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_middle)));
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new KapianBgAdapter(new ArrayList());
        mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // First fetch, with PAGE still 1, so its result replaces the empty list.
        setData(PAGE);
    }

    @Override
    public void refreshData() {
        // Re-requests the current PAGE without resetting it, unlike onRefresh.
        setData(PAGE);
    }

    private void setData(final int page) {
        // With autoload false nothing is requested and the list stays on its empty view.
        if (!autoload) {
            return;
        }
        Map<String, String> requestMap = RequestMap.getRequestMap(mContext);
        requestMap.put("type", String.valueOf(type));
        requestMap.put("page", String.valueOf(page));
        requestMap.put("count", String.valueOf(COUNT));

        // Requests are tagged with this fragment, so they can be cancelled by that tag.
        OkGo.<String>post(Apis.getUrl(Apis.API_DU_GETCATESDRESSUPS))
                .tag(this)
                .upJson(requestMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BeanCateDressups beanCatesPatterns = new Gson().fromJson(s, BeanCateDressups.class);
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Page 1 replaces the adapter data, which is how a refresh clears old
                        // items, and later pages are appended.
                        if (page == 1) {
                            mAdapter.setNewData(beanCatesPatterns.getData().getList());
                        } else {
                            mAdapter.addData(beanCatesPatterns.getData().getList());
                        }
                        isErr = true;
                        mCurrentCounter = beanCatesPatterns.getData().getList().size();
                        // Load more is wired only when page 1 is full: with COUNT 3, three items
                        // enable paging, while two leave it off.
                        if (page == 1 && (mCurrentCounter == COUNT)) {
                            setLoadMoreListener();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed later page rolls PAGE back so the next load-more asks for the
                        // same page, e.g. a failure on page 3 sets PAGE to 2 and the next PAGE++
                        // requests 3 again.
                        if (page > 1) {
                            PAGE = page - 1;
                            mAdapter.loadMoreFail();
                        }
                        Toast.makeText(mContext, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setLoadMoreListener() {
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, so the response replaces the whole list.
        PAGE = 1;
        setData(PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        // The decision runs after a 1000 ms delay on the recycler view's handler.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A short last page ends paging, e.g. COUNT 3 with 2 items received calls
                // loadMoreEnd.
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        // Marks the load-more footer complete as soon as the request starts, and
                        // the new items are appended later in onSuccess.
                        mAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }
}
