/*
 * Shows a paged grid of poster items loaded through ModelDressup, with swipe-to-refresh, load-more
 * and a strip of pickable colors. refreshData and onRefresh reset to page 1 and call setData,
 * whose response replaces the adapter data for page 1 and appends it for later pages; load-more is
 * registered only when the first page comes back full. Tapping an item keeps at most one item
 * selected, updates the color strip, posts a message to InnerHandler that sends a like request,
 * and passes area_max and id to the FragmentCallback along with type. getInstance and
 * setmSpanCount set the query and grid values, which initRecyclerview and setData read once the
 * view is created.
 */
package com.dorvetix.fengs.chicps.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.chicps.adapter.PickColorWithSizeAdapter;
import com.dorvetix.fengs.chicps.adapter.PosterAdapter;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.api.entity.PickColor;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.compresshelper.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostersFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.weather_recyclerview)
    RecyclerView cRecyclerView;
    @BindView(R.id.rl_colorPick)
    RelativeLayout rlColorPick;
    @BindView(R.id.tv_discolour)
    TextView tvDiscolour;

    private PosterAdapter frameAdapter;
    private PickColorWithSizeAdapter mAdapterColorPick;
    /**
     * Sent through String.valueOf, so a null Integer goes out as the text "null".
     */
    private Integer cateid;
    private Integer ratio = 1;
    private Integer ishot, type;
    /**
     * Holds the adapter's own data list as of the last item tap.
     */
    private List<BeanDressups.Bean> list;

    /**
     * Slot 0 holds the org_color of the last tapped item that had one; colorPicks shows the strip
     * only when there are more than one entries.
     */
    private final ArrayList<PickColor> pColors = new ArrayList<>();

    /**
     * Values are written straight into fields, which setData later puts into every request.
     */
    public static PostersFragment getInstance(Integer type, Integer cateid, Integer ratio, Integer ishot, boolean autoload) {
        PostersFragment frameFragment = new PostersFragment();
        frameFragment.type = type;
        frameFragment.cateid = cateid;
        frameFragment.ishot = ishot;
        frameFragment.autoload = autoload;
        frameFragment.ratio = ratio;
        return frameFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster, container, false);
        ButterKnife.bind(this, view);
        // Created here, before onActivityCreated attaches the item listener that posts to it.
        innerHandler = new InnerHandler(PostersFragment.this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview must run first because it creates frameAdapter, which initListener
        // uses; it also starts the first page-1 load.
        initRecyclerview();
        initListener();
    }

    @Override

    public void initData() {
    }

    private void initListener() {
        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without login nothing changes and no callback fires.
                if (!LogicUtils.isLoginDialog(mContext)) return;
                list = adapter.getData();
                // Tapping the already selected item only deselects it, with no like and no
                // callback.
                if (list.get(position).isSelected()) {
                    list.get(position).setSelected(false);
                    frameAdapter.setNewData(list);
                    return;
                }

                String org_color = list.get(position).getOrg_color();
                // Replaces rather than grows slot 0: with entries [A, B], a tap with color C gives
                // [C, B]. This happens before the VIP check, so the slot changes even if that
                // check stops the tap.
                if (!StringUtil.isEmpty(org_color)) {
                    if (pColors.size() > 0) pColors.remove(0);
                    pColors.add(0, new PickColor(Color.parseColor(org_color), false));
                }
                if (list.get(position).isNeed_vip()) {
                    if (!LogicUtils.isVipDialog(mContext)) return;
                }

                colorPicks(list.get(position).isDiscolour());
                // Marks only the tapped position as selected, so one item stays selected at a
                // time.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(i == position);
                }
                frameAdapter.setNewData(list);
                // 122: record a like for the selected item
                Message message = new Message();
                message.what = 122;
                message.obj = list.get(position).getId();
                innerHandler.sendMessage(message);
                Bundle bundle = new Bundle();
                bundle.putInt("area_max", list.get(position).getArea_max());
                // Integer.parseInt throws NumberFormatException if the item id is not numeric.
                bundle.putInt("id", Integer.parseInt(list.get(position).getId()));
                fragmentCallBack.successCallback(bundle, type);
            }
        });
    }

    private void initColorPickListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts true and is set from the sign of each scroll delta: true only if the last dy
            // was negative.
            boolean isSlidingToTop = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds for the GridLayoutManager set in initRecyclerview, since it
                // extends LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当前RecyclerView显示出来的第一个item的position
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                // When scrolling changes state, the strip shows only if the last movement was
                // toward the top and item 0 is visible, and hides otherwise.
                if (isSlidingToTop && firstItemPosition < 1) {
                    rlColorPick.setVisibility(View.VISIBLE);
                } else {
                    rlColorPick.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToTop = dy < 0;
            }
        });

        mAdapterColorPick.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The animation plays before the login check, so it runs even when the tap is then
                // ignored.
                AnimUtil.animImageView(((ImageView) view.findViewById(R.id.iv)), false);
                if (!LogicUtils.isLoginDialog(mContext)) return;
                PickColor item = (PickColor) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Carries only pickColor, unlike an item tap, which carries area_max and id.
                bundle.putInt("pickColor", item.getColor());
                fragmentCallBack.successCallback(bundle, type);
            }
        });
    }


    /**
     * With l false, the container shows the no-discolour text and hides the color list. With l
     * true, the list shows, but the whole container stays visible only if pColors has at least two
     * entries; with one entry it is hidden.
     */
    private void colorPicks(boolean l) {
        rlColorPick.setVisibility(View.VISIBLE);
        if (!l) {
            tvDiscolour.setVisibility(View.VISIBLE);
            cRecyclerView.setVisibility(View.GONE);
        } else {
            tvDiscolour.setVisibility(View.GONE);
            cRecyclerView.setVisibility(View.VISIBLE);
            if (pColors.size() > 1) {
                mAdapterColorPick.setNewData(pColors);
                rlColorPick.setVisibility(View.VISIBLE);
            } else {
                rlColorPick.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerview() {
        // mSpanCount is 4 unless setmSpanCount changed it first.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), mSpanCount, GridLayoutManager.VERTICAL, false);

        int photo_lr_margin = getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        GridSpacingItemDecoration mGridSpacingItemDecoration = new GridSpacingItemDecoration(mSpanCount, photo_lr_margin, false);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(mGridSpacingItemDecoration);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        frameAdapter = new PosterAdapter(new ArrayList<>(), mSpanCount);
        frameAdapter.setEmptyView(getEmptyView(mRecyclerView,getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(frameAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.symbol_loading_animation_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        refreshData();
    }


    /**
     * The parameter shadows the mSpanCount field, so this grid can use a different column count.
     */
    private void initColorPickRecyclerview(int mSpanCount) {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), mSpanCount, GridLayoutManager.VERTICAL, false);
        int photo_lr_margin = getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        GridSpacingItemDecoration mGridSpacingItemDecoration = new GridSpacingItemDecoration(mSpanCount, photo_lr_margin, false);
        cRecyclerView.setLayoutManager(mGridLayoutManager);
        cRecyclerView.addItemDecoration(mGridSpacingItemDecoration);
        cRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) cRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapterColorPick = new PickColorWithSizeAdapter(new ArrayList<>());
        cRecyclerView.setAdapter(mAdapterColorPick);
    }


    private void setData(int currPage) {
        // With autoload false, no request is sent for any page.
        if (!autoload) return;
        Map<String, String> requestMap = RequestMap.getRequestMap(mContext);
        requestMap.put("type", String.valueOf(type));
        requestMap.put("cateid", String.valueOf(cateid));
        requestMap.put("ishot", String.valueOf(ishot));
        requestMap.put("ratio", String.valueOf(ratio));
        requestMap.put("page", String.valueOf(currPage));
        requestMap.put("count", String.valueOf(COUNT));
        ModelDressup.getDressups(mContext, requestMap, new ModelBase.OnRespV2Listener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups bean) {
                // An empty page 1 clears the grid so the empty view shows. The counter is set to
                // 0, so the next load-more request ends paging.
                if (bean.getData().getList().size() == 0) {
                    if (currPage == 1) frameAdapter.setNewData(bean.getData().getList());
                    mCurrentCounter = 0;
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }

                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                if (currPage == 1) frameAdapter.setNewData(bean.getData().getList());
                else frameAdapter.addData(bean.getData().getList());
                // A successful page lets the next delayed load-more fetch a further page.
                isErr = true;
                mCurrentCounter = bean.getData().getList().size();
                // Load-more is registered only when page 1 is full: with COUNT 10, a first page of
                // 10 enables it and one of 7 does not.
                if (currPage == 1 && mCurrentCounter == COUNT) setLoadMoreListener();

            }

            @Override
            public void onFail() {
                mSwipeRefreshLayout.setRefreshing(false);
                // After a failed request the adapter stops offering more pages.
                frameAdapter.loadMoreEnd();
            }
        });
    }


    private void setLoadMoreListener() {
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void refreshData() {
        //开启刷新进度条
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        PAGE = 1;
        setData(PAGE);
    }


    @Override
    public void onLoadMoreRequested() {
        // A last page shorter than COUNT means there are no more pages.
        if (mCurrentCounter < COUNT) {
            frameAdapter.loadMoreEnd();
        } else {
            // After a 1 s delay the counter is checked again, since a refresh may have changed it
            // in the meantime.
            mRecyclerView.postDelayed(() -> {
                if (mCurrentCounter < COUNT) {
                    frameAdapter.loadMoreEnd();
                } else {
                    // When isErr is false, the load is marked failed and the flag is set, so the
                    // user's retry fetches the next page.
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        // Completes the load-more state at once, without waiting for the response.
                        frameAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        frameAdapter.loadMoreFail();
                    }
                }
            }, 1000);
        }
    }


    /**
     * No view ids are listed, so this handler never receives a click.
     */
    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void setCallback(FragmentCallback call) {
        this.fragmentCallBack = call;
    }


    /**
     * 1-based page number for the next request; reset to 1 by both refresh paths.
     */
    private int PAGE = 1;
    private final int COUNT = 10;
    /**
     * Size of the last non-empty page, or 0 after an empty one; compared with COUNT to decide
     * whether more pages exist.
     */
    private int mCurrentCounter;
    /**
     * Starts false and set true by each successful page.
     */
    private boolean isErr;

    private InnerHandler innerHandler;

    private int mSpanCount = 4;

    /**
     * Called by the swipe gesture, where the layout already shows its spinner, so unlike
     * refreshData it does not set it.
     */
    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(PAGE);
    }

    public void setRatio(Integer ratio) {
        this.ratio = ratio;
    }

    public Integer getRatio() {
        return this.ratio;
    }

    /**
     * Holds the fragment only through a WeakReference, so queued messages do not keep it alive. It
     * is built on the thread running onCreateView and delivers messages there.
     */
    private static class InnerHandler extends android.os.Handler {
        private final WeakReference<PostersFragment> mReference;

        InnerHandler(PostersFragment ui) {
            mReference = new WeakReference<>(ui);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 122:
                    PostersFragment ui = mReference.get();
                    ui.addQLike(String.valueOf(msg.obj));
                    break;
            }
        }
    }

    /**
     * Sends the like with the TYPE_LIKES op type; the empty callback ignores the response.
     */
    private void addQLike(String id) {
        Map<String, String> requestMap = RequestMap.getRequestMap(mContext);
        requestMap.put("id", id);
        requestMap.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKES));
        ModelDressup.addLiked(mContext, requestMap, bean -> {
        });
    }

    /**
     * Returns this for chaining; the count is read when initRecyclerview runs, so it must be set
     * before then.
     */
    public PostersFragment setmSpanCount(int mSpanCount) {
        this.mSpanCount = mSpanCount;
        return this;
    }

}
