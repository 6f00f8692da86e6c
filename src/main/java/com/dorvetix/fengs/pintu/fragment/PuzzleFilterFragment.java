/*
 * Lists items from ModelDressup.getDressups in a horizontal RecyclerView, ten per page filtered by
 * type, cateid and ishot, and it requests nothing while autoload is false. Tapping an unselected
 * item selects it and sends its getOrg_generalattr2 value to the host with code 7. Items flagged
 * need_vip first go through LogicUtils.isVipAdDialog and are sent only from its close or
 * completion callbacks. When LogicUtils.getPackageEndName() is "txdashi", another layout adds a
 * tab bar of nine adjustments and a SeekBar, and the SeekBar position is mapped into the chosen
 * tab's range and sent as a FilterAttrEntity with code 502.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayoutHS;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.pintu.adapter.PuzzleFilterAdapter;
import com.dorvetix.fengs.txdashi.object.FilterAttrEntity;
import com.dorvetix.fengs.txdashi.object.PhotoAdjustTabEntity;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PuzzleFilterFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Set true after each non-empty response. onLoadMoreRequested fails a load only while this is
     * still false, and then sets it true.
     */
    private boolean isErr;                         //异常
    private PuzzleFilterAdapter mAdapter;
    private Integer type;
    /**
     * Sent as the cateid parameter. A null value becomes the string "null".
     */
    private Integer cateid;
    private Integer ishot;
    private int PAGE = 1;
    /**
     * Page size, sent as count. Only a page of exactly ten rows keeps load-more going.
     */
    private final int COUNT = 10;
    private int mCurrentCounter;

    /**
     * Replaced with the adapter's data on every tap and then used by callBack.
     */
    private List<BeanDressups.Bean> mList;
    /**
     * Written on tap. callBack selects the item it is given, so a tap made before a VIP item's
     * ad callback does not change which item gets selected.
     */
    private Integer mCurrPosition;

    /**
     * Created in onCreateView and handed to the VIP ad dialog.
     */
    private TTAdNative mTTAdNative;

    /**
     * Assigned only on the "txdashi" layout and null otherwise.
     */
    private SeekBar sbFilterRange;
    private CommonTabLayoutHS cTabLayout;

    /**
     * Entity of the current tab. It starts as tab 0 and is the same object the tab entity holds,
     * so a value set by setRangeCurrent stays with its tab.
     */
    private FilterAttrEntity filterAttrEntity;

    /**
     * Unlike the first fragment, this one also stores autoload in the arguments, so all four
     * values survive recreation.
     */
    public static PuzzleFilterFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean loading) {
        PuzzleFilterFragment fragment = new PuzzleFilterFragment();
        fragment.type = type;
        fragment.cateid = cateid;
        fragment.ishot = ishot;
        fragment.autoload = loading;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("cateid", cateid);
        args.putSerializable("ishot", ishot);
        args.putBoolean("autoload", loading);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the arguments only on recreation. A fresh instance already has the fields set by
        // getInstance.
        if (savedInstanceState != null && getArguments() != null) {
            type = (Integer) getArguments().getSerializable("type");
            cateid = (Integer) getArguments().getSerializable("cateid");
            ishot = (Integer) getArguments().getSerializable("ishot");
            autoload = getArguments().getBoolean("autoload");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Only this layout has the adjustment menu, and initPhotoAdjustMenu uses findViewById, so
        // it does not depend on the ButterKnife bind below.
        if ("txdashi".equals(LogicUtils.getPackageEndName())) {
            view = inflater.inflate(R.layout.fragment_photodsfilter, container, false);
            initPhotoAdjustMenu(view);
        } else
            view = inflater.inflate(R.layout.fragment_puzzlefilter, container, false);

        ButterKnife.bind(this, view);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initRecyclerview must run first because initListener dereferences mAdapter.
        initRecyclerview();

        initListener();
    }

    private void initPhotoAdjustMenu(View view) {
        cTabLayout = view.findViewById(R.id.tl_adjust_menu);
        sbFilterRange = view.findViewById(R.id.sb_filter_range);
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        //菜单Title
        String[] mTitles = new String[]{
                "原图",
                "曝光",
                "锐化",
                "透明度",
                "对比度",
                "饱和度",
                "亮度",
                "模糊",
                "噪点"};
        //未选中Icon
        int[] mIconUnselectIds = new int[]{
                R.drawable.icon_tab_default_chic_def,
                R.drawable.icon_tab_expose_chic_def,
                R.drawable.icon_tab_sharp_chic_def,
                R.drawable.icon_tab_opacity_chic_def,
                R.drawable.icon_tab_contrast_chic_def,
                R.drawable.icon_tab_saturat_chic_def,
                R.drawable.icon_tab_bright_chic_def,
                R.drawable.icon_tab_gaussian_chic_def,
                R.drawable.icon_tab_posterize_chic_def
        };
        //选中Icon
        int[] mIconSelectIds = new int[]{
                R.drawable.icon_tab_default_chic_sel,
                R.drawable.icon_tab_expose_chic_sel,
                R.drawable.icon_tab_sharp_chic_sel,
                R.drawable.icon_tab_opacity_chic_sel,
                R.drawable.icon_tab_contrast_chic_sel,
                R.drawable.icon_tab_saturat_chic_sel,
                R.drawable.icon_tab_bright_chic_sel,
                R.drawable.icon_tab_gaussian_chic_sel,
                R.drawable.icon_tab_posterize_chic_sel
        };
        //GPUImage Filter
        String[] mFilter = new String[]{
                "none",
                "GPUImageExposureFilter",
                "GPUImageSharpenFilter",
                "GPUImageOpacityFilter",
                "GPUImageContrastFilter",
                "GPUImageSaturationFilter",
                "GPUImageBrightnessFilter",
                "GPUImageGaussianBlurFilter",
                "GPUImagePosterizeFilter"
        };
        //有效范围下限
        float[] mRangeFrom = new float[]{
                -1.0f,
                -10.0f,
                -4f,
                0f,
                0f,
                0f,
                -1f,
                0f,
                1f
        };
        //默认值
        float[] mRangeDefault = new float[]{
                0f,
                0f,
                0f,
                1f,
                1f,
                1f,
                0f,
                0f,
                10f
        };
        //有效范围上限
        float[] mRangeTo = new float[]{
                1.0f,
                10f,
                4f,
                1f,
                4f,
                2f,
                1f,
                9f,
                18f
        };

        // Index i in each of the six arrays describes the same tab. The loop is bounded by
        // mTitles, so a shorter array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            //TAB VALUE
            final FilterAttrEntity entity = new FilterAttrEntity(mFilter[i], mRangeFrom[i], mRangeTo[i], mRangeDefault[i]);
            // Tab 0 is preset so the SeekBar listener has an entity before any tab is chosen.
            if (i == 0)
                filterAttrEntity = entity;
            mTabEntities.add(new PhotoAdjustTabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i], entity));
        }
        cTabLayout.setTabData(mTabEntities);
        // 50 is the midpoint. For ranges with a negative lower bound it maps to 0.
        sbFilterRange.setProgress(50);

        cTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab whose filter equals FilterUtils.FILTER_NONE has nothing to adjust, so
                // the SeekBar is hidden.
                if (FilterUtils.FILTER_NONE.equals(((PhotoAdjustTabEntity) mTabEntities.get(position)).getFilterAttrEntity().getFilter()))
                    sbFilterRange.setVisibility(View.GONE);
                else
                    sbFilterRange.setVisibility(View.VISIBLE);

                filterAttrEntity = ((PhotoAdjustTabEntity) mTabEntities.get(position)).getFilterAttrEntity();

                // Places the default within the range as a percentage. Exposure (-10..10, default
                // 0) gives 50, contrast (0..4, default 1) gives 25, and posterize (1..18, default
                // 10) gives about 52.9, which the int cast truncates to 52.
                int pos = (int) MathUtil.mul(MathUtil.div(filterAttrEntity.getRangeDefault() - filterAttrEntity.getRangeFrom(), filterAttrEntity.getRangeTo() - filterAttrEntity.getRangeFrom()), 100);
                // When the progress actually changes, setProgress invokes onProgressChanged, so
                // switching tabs sends a value near the default. For posterize at 52 that is 1 +
                // 17 * 0.52 = 9.84.
                sbFilterRange.setProgress(pos);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        sbFilterRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows a toast and sends nothing when no entity is set.
                if (filterAttrEntity == null) {
                    Toast.makeText(mContext, "先选择类型哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                float currentRangeValue = filterAttrEntity.getRangeDefault();
                // A negative lower bound makes 50 the zero point, with each half scaled on its
                // own. For exposure, progress 25 gives -10 * 0.5 = -5, 75 gives 10 * 0.5 = 5, and
                // 0 and 100 reach -10 and 10.
                if (filterAttrEntity.getRangeFrom() < 0) {
                    //负数: 1-50 ;50-100
                    if (progress <= 50) {
                        float fraction = (float) MathUtil.div(50 - progress, 100 - 50, 100);
                        currentRangeValue = (float) MathUtil.mul(filterAttrEntity.getRangeFrom(), fraction);
                    } else {
                        float fraction = (float) MathUtil.div(progress - 50, 100 - 50, 100);
                        currentRangeValue = (float) MathUtil.mul(filterAttrEntity.getRangeTo(), fraction);
                    }
                } else {
                    // Non-negative ranges scale from rangeFrom to rangeTo. Contrast (0..4) at
                    // progress 25 gives 1.0.
                    float fraction = (float) MathUtil.div(progress, 100, 100);
                    // Another example: saturation (0..2) at progress 75 gives 0 + 2 * 0.75 = 1.5.
                    currentRangeValue = (float) (filterAttrEntity.getRangeFrom() + MathUtil.mul(filterAttrEntity.getRangeTo() - filterAttrEntity.getRangeFrom(), fraction));
                }

                // Values outside from..to are dropped without a callback. Posterize (1..18) at
                // progress 5 gives 1 + 17 * 0.05 = 1.85.
                if (currentRangeValue < filterAttrEntity.getRangeFrom() || currentRangeValue > filterAttrEntity.getRangeTo())
                    return;

                // Mutates the tab's own entity, so the tab keeps its last value.
                filterAttrEntity.setRangeCurrent(currentRangeValue);
                Bundle data = new Bundle();
                data.putSerializable("filterEntity", filterAttrEntity);
                // Code 502 carries the whole entity, including the filter and the current value.
                fragmentCallBack.successCallback(data, 502);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initListener() {
        //item点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                mList = adapter.getData();
                //重复点击
                if (mList.get(position).isSelected()) return;

                mCurrPosition = position;

                //需要vip
                if (mList.get(position).isNeed_vip())
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1, new OnAdVideoDealingListener() {
                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onAdClose(boolean isFinish) {
                            // Closing the ad selects the item only when isFinish is true.
                            if (isFinish)
                                callBack(mList.get(position));
                        }

                        @Override
                        public void onVideoComplete() {
                            //重置vip过期时间
                            LogicUtils.resetAccessVipTime(mContext);
                        }

                        @Override
                        public void onCompleted() {
                            //回调
                            callBack(mList.get(position));
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                else//回调
                    callBack(mList.get(position));
            }
        });
    }

    /**
     * A null bean is ignored. Selection compares references, so the bean must be an element of
     * mList itself, not an equal copy.
     */
    private void callBack(BeanDressups.Bean bean) {
        if (bean == null) return;
        //选中位子
        for (int i = 0; i < mList.size(); i++) {
            // Exactly one item is selected: the one passed in.
            mList.get(i).setSelected(mList.get(i) == bean);
        }
        // Hands the list back to the adapter so the selection redraws.
        mAdapter.setNewData(mList);

        //回调
        Bundle data = new Bundle();
        data.putString("filter", bean.getOrg_generalattr2());
        // Code 7 carries the item's getOrg_generalattr2 string under "filter".
        fragmentCallBack.successCallback(data, 7);
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new PuzzleFilterAdapter(new ArrayList());
        // The empty view shows while the adapter holds no rows, including when no request is made
        // at all.
        mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(mAdapter);

        // First load uses page 1, and nothing is sent if autoload is false.
        setData(PAGE);
    }

    @Override
    public void initData() {

    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        PAGE = 1;
        setData(PAGE);
    }

    /**
     * With autoload false, refreshData and load-more send nothing either. The response branches on
     * the field PAGE as it stands when the response arrives, not on pageLast.
     */
    private void setData(final int pageLast) {
        if (!autoload) return;
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("type", type + "");
        params.put("cateid", cateid + "");
        params.put("ishot", ishot + "");
        params.put("page", pageLast + "");
        params.put("count", COUNT + "");
        ModelDressup.getDressups(mContext, params, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups beanDressups) {
                // An empty page sets mCurrentCounter to 0, ends a later page's load and returns before touching the list or isErr.
                if (beanDressups.getData().getList().size() == 0) { //普通空数据
                    mCurrentCounter = 0;
                    if (PAGE != 1)
                        mAdapter.loadMoreComplete();
                    return;
                }

                // Page 1 replaces the adapter data and later pages are appended.
                if (PAGE == 1)
                    mAdapter.setNewData(beanDressups.getData().getList());
                else
                    mAdapter.addData(beanDressups.getData().getList());

                isErr = true;
                mCurrentCounter = beanDressups.getData().getList().size();
                // Only a full first page of ten installs load-more, so a first page of 6 rows
                // never triggers it.
                if (PAGE == 1 && mCurrentCounter == COUNT)
                    setLoadMoreListener();
                // Later pages are marked complete once their rows have been appended.
                if (PAGE != 1)
                    mAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * 设置上拉监听
     */
    private void setLoadMoreListener() {
        mAdapter.setOnLoadMoreListener(PuzzleFilterFragment.this, mRecyclerView);
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, a full page 2 of 10 rows leads to a fetch of page 3, while an empty
                // page leaves mCurrentCounter at 0, so the next request ends loading.
                if (mCurrentCounter < COUNT) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                    } else {
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    /**
     * 点赞
     */
    private void addQLike(String id) {
        if (LogicUtils.isLoginDialog(mContext) == false) {
            return;
        }
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("id", id);
        params.put("optype", GlobalConfig.SocialOpType.TYPE_LIKES + "");
        OkGo.<String>post(Apis.getUrl(Apis.API_DU_ADDLIKED))
                .tag(this)
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                    }
                });
    }
}
