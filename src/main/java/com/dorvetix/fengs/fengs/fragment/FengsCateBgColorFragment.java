/*
 * Shows a paged vertical list of background color and gradient entries fetched by type, plus an
 * optional six-column color grid and a margin seek bar, and reports each pick to fragmentCallBack
 * as a Bundle with code 5. onCreateView binds views and may reveal the color-pick panel;
 * onActivityCreated must build both adapters in initRecyclerview before initListener attaches
 * listeners to them. setData requests a page and either replaces or appends list data, while PAGE,
 * COUNT, mCurrentCounter and isErr are shared between it, onRefresh and onLoadMoreRequested to
 * drive paging. A scroll listener slides the two header panels in near the top of the list and out
 * elsewhere.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.chicps.adapter.PickColorAdapter;
import com.dorvetix.fengs.fengs.adapter.FengsBgColorAdapter;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanCateDressups;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.api.entity.PickColor;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Serves as its own pull-to-refresh listener, registered in initRecyclerview, and its own
 * load-more listener, registered only by setLoadMoreListener.
 */
public class FengsCateBgColorFragment extends BasemoreFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.weather_recyclerview)
    RecyclerView cRecyclerView;
    @BindView(R.id.ll_colorPick)
    LinearLayout llColorPick;
    @BindView(R.id.switch_colorPick)
    Switch switchColorPick;
    @BindView(R.id.ll_margin)
    LinearLayout llMargin;
    @BindView(R.id.sb_margin)
    SeekBar sbMargin;
    private FengsBgColorAdapter mAdapter;
    private PickColorAdapter mAdapterColorPick;
    /**
     * Page most recently requested; starts at 1, is advanced before each next-page request and
     * stepped back when that request fails.
     */
    private int PAGE = 1;
    /**
     * Expected number of list items per page, set by getInstance; a first page returning exactly
     * this many turns on load more, and any later response with fewer ends it.
     */
    private int COUNT = 3;
    /**
     * Item count of the last successful response, compared with COUNT in onLoadMoreRequested.
     */
    private int mCurrentCounter;
    private Integer type;
    /**
     * Set true after every successful response; when true a load-more request fetches the next
     * page, otherwise that request marks the footer as failed and sets it true.
     */
    private boolean isErr;
    /**
     * Builds the fragment by writing fields directly rather than through arguments; autoload is
     * inherited from BasemoreFragment and, when false, stops setData from sending any request.
     */
    public static FengsCateBgColorFragment getInstance(Integer type, boolean autoload, int count) {
        FengsCateBgColorFragment faCateFragment = new FengsCateBgColorFragment();
        faCateFragment.type = type;
        faCateFragment.autoload = autoload;
        faCateFragment.COUNT = count;
        return faCateFragment;
    }
    /**
     * Sent as the perCateCount request parameter on every page request.
     */
    private final int perCateCount = 18;

    /**
     * Whether scrolling back to the top may reveal the color-pick panel; set only in initView.
     */
    private boolean mShowColorPick = false;
    /**
     * Whether scrolling back to the top may reveal the margin panel; set by the first accepted
     * color or dressup click and never cleared.
     */
    private boolean mShowMargin = false;
    // 向上/下滑动
    private boolean mIsSlidingToTop = true;
    // 第一个可见的位置
    private int mFirstVisibleItemPosition = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fengs_bgcolor, container,false);
        // Binding must come before initView, which reads type and touches llColorPick.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView(){
        // The color-pick panel is shown only when LogicUtils.getPackageEndName() returns "chicps"
        // and the fragment lists the text-color type; otherwise it keeps the visibility the layout
        // gives it.
        if ("chicps".equals(LogicUtils.getPackageEndName()) && type == Const.QQPLAY_TYPE_TEXT_COLOR){
            mShowColorPick = true;
            llColorPick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview creates mAdapter and mAdapterColorPick, which initListener then uses,
        // so swapping these two calls would throw a NullPointerException.
        initRecyclerview();
        initListener();
    }

    private void initListener(){
        switchColorPick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the color grid at once without animation; checking fades it in.
                if (!isChecked){
                    cRecyclerView.setVisibility(View.GONE);
                    return;
                }
                AnimationSet animation = ViewUtil.getAlphaShowAnimation(ViewUtil.alphaAnimationDuration);
                cRecyclerView.startAnimation(animation);
                if (pColors.size()>0){
                    cRecyclerView.setVisibility(View.VISIBLE);
                }
                else {
                    cRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast holds because initRecyclerview gives this list a LinearLayoutManager.
                mFirstVisibleItemPosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();

                //向顶部滑动且到达顶部时显示头部，否则隐藏
                if (mIsSlidingToTop && mFirstVisibleItemPosition<1) {
                    // Reached only when the last scroll moved toward the top and the first item is
                    // visible; each panel appears only if its flag allows it, and both share one
                    // slide-in animation.
                    TranslateAnimation animation = ViewUtil.getTBShowAnimation(300);
                    if (mShowColorPick){
                        llColorPick.startAnimation(animation);
                        llColorPick.setVisibility(View.VISIBLE);
                    }
                    if (mShowMargin){
                        llMargin.startAnimation(animation);
                        llMargin.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Any other settled state hides whichever panels are visible, so scrolling
                    // down or stopping mid-list collapses them even when their flags are set.
                    TranslateAnimation animation = ViewUtil.getBTHiddenAnimation(100);
                    if (llColorPick.getVisibility() == View.VISIBLE){
                        llColorPick.startAnimation(animation);
                        llColorPick.setVisibility(View.GONE);
                    }
                    if (llMargin.getVisibility() == View.VISIBLE){
                        llMargin.startAnimation(animation);
                        llMargin.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy<0 表示向顶部滑动
                mIsSlidingToTop = dy < 0;
            }
        });

        mAdapterColorPick.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView iv = view.findViewById(R.id.iv);
                AnimUtil.animImageView(iv,false);
                PickColor pickColor = (PickColor) adapter.getData().get(position);
                // A VIP-only color stops here when LogicUtils.isVipDialog returns false, and
                // nothing is sent.
                if (pickColor.isNeed_vip() && !LogicUtils.isVipDialog(mContext)){
                    return;
                }
                // Setting the flag lets later scrolls to the top show the margin bar again after
                // the scroll listener hides it.
                mShowMargin = true;
                if (llMargin.getVisibility() == View.GONE){
                    TranslateAnimation animation = ViewUtil.getTBShowAnimation(400);
                    llMargin.startAnimation(animation);
                    llMargin.setVisibility(View.VISIBLE);
                }
                Bundle sData = new Bundle();
                sData.putInt("pickColor",pickColor.getColor());
                // Every callback in this class uses code 5, so the receiver tells picks apart by
                // the Bundle key, here pickColor holding the color int.
                fragmentCallBack.successCallback(sData,5);
            }
        });

        mAdapter.setOnAdapterChildClickListener(new FengsBgColorAdapter.OnAdapterChildClickListener() {
            @Override
            public void onChildClick(final BeanDressups.Bean bean) {
                if (bean.isNeed_vip() && !LogicUtils.isVipDialog(mContext)){
                    return;
                }

                mShowMargin = true;
                // Unlike a color-grid click, the margin bar is revealed only when the list's first
                // item is visible, matching the scroll listener's rule that panels show only at
                // the top.
                if (mFirstVisibleItemPosition<1 && llMargin.getVisibility() == View.GONE){
                    TranslateAnimation animation = ViewUtil.getTBShowAnimation(400);
                    llMargin.startAnimation(animation);
                    llMargin.setVisibility(View.VISIBLE);
                }

                Bundle sData = new Bundle();
                // Gradient entries send their org_generalattr string under gradInfo; every other
                // type sends org_color under bgColor.
                if (bean.getType() == Const.QQPLAY_TYPE_GRADIENT_COLOR){
                    sData.putString("gradInfo",bean.getOrg_generalattr());
                }
                else {
                    sData.putString("bgColor",bean.getOrg_color());
                }
                fragmentCallBack.successCallback(sData, 5);
            }
        });

        sbMargin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress change, including ones not made by the user since
                // fromUser is ignored, sending the value under bmMargin.
                Bundle sData = new Bundle();
                sData.putInt("bmMargin",progress);
                fragmentCallBack.successCallback(sData,5);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    private void initRecyclerview() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.photo_lr_margin)));
        // The list's own size is treated as independent of its contents; the cast that follows
        // assumes the default item animator is still installed.
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        mAdapter = new FengsBgColorAdapter(new ArrayList<BeanDressups.Bean>());
        // The empty view shows whenever the adapter holds no data, including before the first
        // response arrives.
        mAdapter.setEmptyView(getEmptyView(mRecyclerView,getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.symbol_loading_animation_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The grid lays out six cells per row, and the spacing decoration is given the same column
        // count so gaps line up; the two numbers must change together.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 6, GridLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration(6, getResources().getDimensionPixelSize(R.dimen.photo_lr_margin), false);
        cRecyclerView.setLayoutManager(gridLayoutManager2);
        cRecyclerView.addItemDecoration(itemDecoration);
        cRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator)cRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapterColorPick = new PickColorAdapter(new ArrayList<PickColor>());
        mAdapterColorPick.setEmptyView(getEmptyView(cRecyclerView,getString(R.string.empty_tv)));
        cRecyclerView.setAdapter(mAdapterColorPick);

        // Initial load of page PAGE; the response replaces list data only when that value is 1.
        setData(PAGE);
    }

    @Override
    public void refreshData() {
        // Reloads whatever page PAGE holds without resetting it, unlike onRefresh; with PAGE above
        // 1 the result is appended.
        setData(PAGE);
    }

    private void setData(final int page) {
        if (!autoload)return ;
        Map<String, String> map = RequestMap.getRequestMap(mContext);
        map.put("type",String.valueOf(type));
        map.put("perCateCount",String.valueOf(perCateCount));
        map.put("page",String.valueOf(page));
        map.put("count",String.valueOf(COUNT));
        ModelDressup.getCatesDressups(mContext, map, new ModelBase.OnRespV2Listener<BeanCateDressups>() {
            @Override
            public void onResponse(BeanCateDressups dressups) {
                // The spinner is stopped on both success and failure so a pull-to-refresh does not
                // stay spinning after a reply.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // Page 1 replaces the list so a refresh drops earlier pages; later pages append
                // and close the load-more footer.
                if (page == 1) {
                    mAdapter.setNewData(dressups.getData().getList());
                } else {
                    mAdapter.addData(dressups.getData().getList());
                    mAdapter.loadMoreComplete();
                }
                isErr = true;
                // With COUNT 3, a first page of 3 items registers load more; if page 2 then brings
                // 2 items, mCurrentCounter becomes 2 and the next load-more request ends paging.
                mCurrentCounter = dressups.getData().getList().size();

                // The listener is attached only after a full first page, so a short first page
                // never triggers load more.
                if (page == 1 && mCurrentCounter == COUNT) {
                    setLoadMoreListener();
                }
            }

            @Override
            public void onFail() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A failed first page leaves the current list untouched; a failed later page
                // undoes the increment made in onLoadMoreRequested, but only if PAGE has not moved
                // on since, and marks the footer as failed.
                if (page > 1) {
                    if (PAGE == page) PAGE--;
                    mAdapter.loadMoreFail();
                }
                return;
            }
        });
    }

    private void setLoadMoreListener() {
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onRefresh() {
        // Resets paging before requesting page 1, whose response replaces the list.
        PAGE = 1;
        setData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The check and request run one second later on the list's own message queue.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Compares the size of the most recent response, not the total list size, with
                // COUNT.
                if (mCurrentCounter < COUNT) {
                    //不足一页数据 直接结束，隐藏加载更多
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        // PAGE is advanced before the request. loadMoreComplete is called
                        // when the response arrives.
                        PAGE ++;
                        setData(PAGE);
                    } else {
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    private ArrayList<PickColor> pColors = new ArrayList<>();

}
