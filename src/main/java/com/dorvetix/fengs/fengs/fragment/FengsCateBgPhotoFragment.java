/*
 * Shows one category of background pictures in a pull-to-refresh, page-loaded list and reports the
 * user's choices to the host through fragmentCallBack.successCallback with code 5. Tapping a
 * picture downloads its full cover, caches it as a PNG file and passes on the file path with the
 * picture's color; two sliders then send a dim value and a margin value the same way. setData,
 * onFail and onLoadMoreRequested share the paging state: PAGE is the last requested page,
 * mCurrentCounter is the size of the latest page and isErr records whether that request succeeded.
 * A scroll listener slides the two slider panels out while the list moves and back in once it
 * returns to the top.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fengs.adapter.FengsBgPhotoAdapter;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanCateDressups;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 背景图
 */
public class FengsCateBgPhotoFragment extends BasemoreFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page sent with the next request; onRefresh resets it to 1, onLoadMoreRequested raises it and
     * onFail lowers it again after a failed later page.
     */
    private int PAGE = 1; // 初始页
    /**
     * Items asked for per page, and also the threshold for more pages: a page shorter than this
     * means the list has ended. getInstance overrides the default.
     */
    private int COUNT = 3; //滚动列表每次返回的个数
    /**
     * Sent as perCateCount on every request; setPerCateCount can change it before data is loaded.
     */
    private int perCateCount = 18; //每个分类返回的个数

    /**
     * True after the latest request succeeded and false after it failed; onLoadMoreRequested only
     * advances the page while it is true.
     */
    private boolean isErr;
    /**
     * Number of items in the most recent page received; compared with COUNT to decide whether more
     * pages exist.
     */
    private int mCurrentCounter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_dim)
    LinearLayout llDim;
    @BindView(R.id.sb_dim)
    SeekBar sbDim;
    @BindView(R.id.ll_margin)
    LinearLayout llMargin;
    @BindView(R.id.sb_margin)
    SeekBar sbMargin;

    private FengsBgPhotoAdapter mAdapter;

    /**
     * Category value sent as the type request parameter.
     */
    private Integer type;
    private final int ishot = 0;

    public FengsCateBgPhotoFragment() {
    }

    /**
     * Stores type, autoload and COUNT directly on the new instance; setData reads all three, and
     * with autoload false no request is sent.
     */
    public static FengsCateBgPhotoFragment getInstance(Integer type, boolean autoload, int COUNT) {
        FengsCateBgPhotoFragment animatorFragment = new FengsCateBgPhotoFragment();
        animatorFragment.type = type;
        animatorFragment.autoload = autoload;
        animatorFragment.COUNT = COUNT;
        return animatorFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fengs_bgphoto, container, false);
        // Fills the @BindView fields from the inflated layout; the list, sliders and panels are
        // null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview must run before initListener because initListener registers a click
        // listener on mAdapter, which initRecyclerview creates; it also sends the first request.
        initView();
        initRecyclerview();
        initListener();
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        sbDim.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move of the dim slider sends its current progress under bgDim to the host,
                // with the same code 5 used for the chosen picture.
                Bundle bundle = new Bundle();
                bundle.putInt("bgDim", progress);
                fragmentCallBack.successCallback(bundle, 5);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sbMargin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same as the dim slider, but the value goes under the key bmMargin.
                Bundle bundle = new Bundle();
                bundle.putInt("bmMargin", progress);
                fragmentCallBack.successCallback(bundle, 5);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //RecyclerView滑动事件监听(用于调节模糊度时,滑动影藏)
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取RecycleView第一条显示position,只有LinearLayoutManager类才有该方法,如果是网格布局需要进行判断
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast works only with a LinearLayoutManager, which initRecyclerview sets; the
                // position is kept so the click handler knows whether the list is at the top.
                mFirstVisibleItemPosition = (layoutManager).findFirstVisibleItemPosition();
                // Panels come back only when the last scroll moved upward and the first row is in
                // view; for example, a fling that ends at position 0 after a negative dy slides
                // them in, while any other state change hides them.
                if (mIsSlidingToTop && mFirstVisibleItemPosition < 1) {
                    TranslateAnimation tanSlidIn = ViewUtil.getTBShowAnimation(400);
                    // Each panel appears only after a picture has been chosen, which sets mShowDim
                    // and mShowMargin, and only while it is hidden, so the animation does not
                    // replay.
                    if (mShowDim && llDim.getVisibility() == View.GONE) {
                        llDim.startAnimation(tanSlidIn);
                        llDim.setVisibility(View.VISIBLE);
                    }
                    if (mShowMargin && llMargin.getVisibility() == View.GONE) {
                        llMargin.startAnimation(tanSlidIn);
                        llMargin.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only the dim panel's visibility is checked, and both panels are hidden
                    // together when it is shown.
                    if (llDim.getVisibility() == View.VISIBLE) {
                        TranslateAnimation tanSlidOut = ViewUtil.getBTHiddenAnimation(100);
                        llDim.startAnimation(tanSlidOut);
                        llDim.setVisibility(View.GONE);

                        llMargin.startAnimation(tanSlidOut);
                        llMargin.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negative dy means the content moved toward the top; this flag is read when the
                // scroll state next changes.
                mIsSlidingToTop = dy < 0;
            }

        });

        //列表点击事件(让背景图变成传入的值,从而正常显示)
        mAdapter.setOnAdapterChildClickListener(new FengsBgPhotoAdapter.OnAdapterChildClickListener() {
            @Override
            public void onChildClick(final BeanDressups.Bean bean) {
                // A VIP-only picture is applied only when LogicUtils.isVipDialog returns true;
                // otherwise nothing changes.
                if (bean.isNeed_vip() && !LogicUtils.isVipDialog(mContext)) {
                    return;
                }
                // From now on the scroll listener may bring the panels back whenever the list is
                // at the top.
                mShowDim = true;
                mShowMargin = true;
                // Shows both panels at once if the list is at the top and the margin panel is
                // hidden; further down they wait for the scroll listener.
                if (mFirstVisibleItemPosition < 1 && llMargin.getVisibility() == View.GONE) {
                    TranslateAnimation tanSlidIn = ViewUtil.getTBShowAnimation(400);
                    llMargin.startAnimation(tanSlidIn);
                    llMargin.setVisibility(View.VISIBLE);

                    llDim.startAnimation(tanSlidIn);
                    llDim.setVisibility(View.VISIBLE);
                }
                // Puts the dim slider at 1 for the new picture; when this changes its value, the
                // slider listener also sends bgDim to the host.
                sbDim.setProgress(1);
                XGlideUtils.glideBitmap(mContext, Utils.setUri(bean.getOrg_cover()), new XGlideUtils.Callback() {
                    @Override
                    public void success(Bitmap bitmap) {
                        // The cache file name is taken from the cover URL, so choosing the same
                        // picture again reuses the saved PNG instead of writing it a second time.
                        String filepath = FileUtil.getCacheFileDir(mContext) + File.separator + FileUtil.splitForFileName(bean.getOrg_cover());
                        if (!FileUtil.isFileExists(filepath)) {
                            FileUtil.saveImage(filepath, bitmap, Bitmap.CompressFormat.PNG);
                        }
                        // The bitmap is freed once written, and only the file path leaves this
                        // callback, so the bitmap must not be used after this line.
                        bitmap.recycle();
                        Bundle bundle = new Bundle();
                        bundle.putString("bgPhoto", filepath);
                        bundle.putString("orgColor", bean.getOrg_color());
                        fragmentCallBack.successCallback(bundle, 5);
                    }

                    @Override
                    public void onFailed() {
                        // On a failed download nothing is sent to the host, and the panels stay as
                        // set above.
                        Toast.makeText(mContext, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });
    }


    private void initView() {
    }

    @Override
    public void initData() {
    }


    /**
     * 背景图Adapter
     */
    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.photo_lr_margin)));
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter gets the extra constructor argument 5 only when
        // LogicUtils.getPackageEndName() returns "fengs".
        if ("fengs".equals(LogicUtils.getPackageEndName())) {
            mAdapter = new FengsBgPhotoAdapter(new ArrayList<>(), 5);
        } else {
            mAdapter = new FengsBgPhotoAdapter(new ArrayList<>());
        }
        mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.symbol_loading_animation_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // First load of page 1; it does nothing when autoload is false.
        setData(PAGE);
    }

    @Override
    public void refreshData() {
        // Requests the current PAGE again without resetting it to 1.
        setData(PAGE);
    }

    private void setData(final int page) {
        // With autoload false, no request is made and the list keeps its current contents.
        if (!autoload) return;
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("type", String.valueOf(type));
        params.put("ishot", String.valueOf(ishot)); // 背景图永远不是热门
        params.put("perCateCount", String.valueOf(perCateCount));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(COUNT));
        ModelDressup.getCatesDressups(mContext, params, new ModelBase.OnRespV2Listener<BeanCateDressups>() {
            @Override
            public void onResponse(BeanCateDressups beanCateDressup) {
                // Both outcomes stop the refresh spinner, whether the request came from a pull or
                // from paging.
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);// 刷新填充完毕，取消刷新动画

                // Page 1 replaces the list contents, and any later page appends.
                if (page == 1)
                    mAdapter.setNewData(beanCateDressup.getData().getList());
                else {
                    mAdapter.addData(beanCateDressup.getData().getList());
                }
                isErr = true;
                // Example with COUNT 3: page 1 returning 3 items turns on load more; a later page
                // returning 2 sets this to 2, and the next load-more request ends the list.
                mCurrentCounter = beanCateDressup.getData().getList().size();
                // 判断是否再次开启滚动加载
                if (page == 1 && mCurrentCounter == COUNT)
                    setLoadMoreListener();
            }

            @Override
            public void onFail() {
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
                isErr = false;
                // Rolls PAGE back so the failed page is asked for again: PAGE went from 2 to 3,
                // page 3 failed, so PAGE returns to 2 and the next pull raises it to 3. The PAGE
                // == page check skips the rollback if PAGE has moved on since this request.
                if (page > 1 && PAGE == page)
                    PAGE = page - 1;
            }
        });
    }

    // 列表滚动开启上拉加载
    private void setLoadMoreListener() {
        // Registers this fragment as the adapter's load-more listener for mRecyclerView, so
        // onLoadMoreRequested runs when the list nears its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onRefresh() {
        PAGE = 1; // 刷新重置当前页
        setData(PAGE);
    }

    /**
     * 每一个背景图分类中单独使用 mCurrentCounter 计算上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Handled after a one-second delay, using the state left by the last response.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A short last page means there is no more data, so load more is ended and no
                // request is sent.
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                // Advances only after a success; loadMoreComplete is called right after the
                // request is sent, before its response arrives.
                if (isErr) {
                    PAGE++;
                    setData(PAGE);
                    mAdapter.loadMoreComplete();
                } else {
                    // After a failed page the adapter shows a load-more failure, and isErr goes
                    // back to true so the next pull asks for that page again.
                    isErr = true;
                    mAdapter.loadMoreFail();
                }
            }
        }, 1000);
    }

    /**
     * Returns this so the call can be chained after getInstance; it only affects requests made
     * after the call.
     */
    public FengsCateBgPhotoFragment setPerCateCount(int perCateCount) {
        this.perCateCount = perCateCount;
        return this;
    }

    private boolean mShowDim = false; // 是否允许显示模糊度面板
    private boolean mShowMargin = false; // 是否允许显示边距面板
    private boolean mIsSlidingToTop = true; // 初始化是顶层
    /**
     * First visible row at the last scroll state change; stays 0 until the list is first scrolled.
     */
    private int mFirstVisibleItemPosition = 0;
}
