/*
 * Shows a paged five-column grid of brush items from the server, pen and eraser tabs, size and
 * transparency seek bars, and a clear button. Each user action becomes a Bundle holding "playType"
 * plus a serialized BrushAttrEntity, or the "isClear" flag, and is passed to
 * fragmentCallBack.successCallback with QQPLAY_TYPE_BRUSH. Picking an item, after a VIP ad dialog
 * when the item needs it, saves each of its cover images to the cache directory. Once all covers
 * are saved, it parses the item's attribute JSON into brushAttrEntity, which the seek bars then
 * change and resend. Paging state in PAGE, mCurrentCounter and isErr is shared between setData and
 * onLoadMoreRequested.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayoutHS;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.txdashi.adapter.PhotoBrushAdapter;
import com.dorvetix.fengs.txdashi.object.BaseTabEntity;
import com.dorvetix.fengs.txdashi.object.BrushAttrEntity;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PhotoBrushFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds the fragment only through a WeakReference, so messages waiting in the queue do not
     * keep a destroyed fragment reachable.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<PhotoBrushFragment> mReference;
        InnerHandler(PhotoBrushFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    }
    @BindView(R.id.tablayout)
    CommonTabLayoutHS cTablayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.sb_brush_size)
    SeekBar sbBrushSize;
    @BindView(R.id.sb_brush_trans)
    SeekBar sbBrushTrans;
    /**
     * Replaced with the adapter's data on every item click; callBack and fetchOrgCovers index it
     * with mCurrPosition.
     */
    private List<BeanDressups.Bean> mList;
    private PhotoBrushAdapter mAdapter;
    private TTAdNative mTTAdNative;
    /**
     * One-based page number sent to the server; refreshData resets it and onLoadMoreRequested
     * advances it only after a successful page.
     */
    private int PAGE = 1;
    /**
     * Page size; a page that returns fewer than 15 items is taken to be the last one.
     */
    private final int COUNT = 15;
    /**
     * Size of the last successful page; a failed request leaves the previous value.
     */
    private int mCurrentCounter;
    private boolean isErr = false;
    private InnerHandler innerHandler;
    /**
     * type is sent both as a request parameter and as "playType" in every bundle, and putInt
     * unboxes it, so it must not be null when a bundle is built.
     */
    private Integer type, cateid, ishot;
    private Integer mCurrPosition;
    /**
     * Stays null until every cover of a selected item has been saved and its attribute JSON
     * parsed; the pen tab and both seek bars do nothing until then.
     */
    private BrushAttrEntity brushAttrEntity;
    /**
     * A new list is created on each selection, and download callbacks compare it with the
     * reference they captured to drop results from an older selection.
     */
    private List<String> brushPaths;
    private final ArrayList<BaseTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Used both as play types on the tab entities and as tab positions from getCurrentTab, so they
     * must match the tab order 0 and 1.
     */
    private final int tabPen = 0, tabEraser = 1;

    public PhotoBrushFragment() {
    }
    /**
     * Stores the query values and autoload directly in fields; with autoload false, setData never
     * sends a request.
     */
    public static PhotoBrushFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean autoload) {
        PhotoBrushFragment fragment = new PhotoBrushFragment();
        fragment.type = type;
        fragment.cateid = cateid;
        fragment.ishot = ishot;
        fragment.autoload = autoload;
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photobrush, container, false);
        ButterKnife.bind(this, view);
        // The handler and the ad loader are created here because item clicks use them later:
        // callBack posts to the handler and the VIP dialog uses the ad loader.
        innerHandler = new InnerHandler(this);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview must run first, because initListener attaches listeners to mAdapter,
        // which it creates.
        initRecyclerview();
        initListener();
    }
    private void initListener() {
        // Two icon-only tabs; index i pairs an empty title with its selected icon, default icon
        // and play type.
        String[] tabs = new String[] {"", ""};
        int[] tabIcon = new int[] {R.mipmap.iv_pen_def, R.mipmap.iv_eraser_def};
        int[] tabIconActive = new int[] {R.mipmap.iv_pen_sel, R.mipmap.iv_eraser_sel};
        int[] tabPlayType = new int[] {tabPen, tabEraser};
        for (int i = 0; i < tabs.length; i++) {
            BaseTabEntity baseTabEntity = new BaseTabEntity(tabs[i], tabIconActive[i], tabIcon[i]);
            baseTabEntity.setPlayType(tabPlayType[i]);
            mTabEntities.add(baseTabEntity);
        }
        cTablayout.setTabData(mTabEntities);
        cTablayout.setCurrentTab(0);
        cTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pen tab resends the loaded brush with PEN status; before any brush is
                // loaded, selecting it sends nothing.
                if (mTabEntities.get(position).getPlayType() == tabPen) {
                    if (brushAttrEntity == null) return;
                    brushAttrEntity.setBrushStatus(BrushAttrEntity.BRUSH_STATUS.PEN);
                    Bundle bundle = new Bundle();
                    bundle.putInt("playType", type);
                    bundle.putSerializable("brushEntity", brushAttrEntity);
                    fragmentCallBack.successCallback(bundle, Const.QQPLAY_TYPE_BRUSH);
                } else if (mTabEntities.get(position).getPlayType() == tabEraser) {
                    // The eraser gets a fresh entity built with (null, 1), so brushAttrEntity's
                    // pen settings are left unchanged.
                    BrushAttrEntity brushAttr = new BrushAttrEntity(null, 1);
                    brushAttr.setBrushStatus(BrushAttrEntity.BRUSH_STATUS.ERASER);
                    Bundle bundle = new Bundle();
                    bundle.putInt("playType", type);
                    bundle.putSerializable("brushEntity", brushAttr);
                    fragmentCallBack.successCallback(bundle, Const.QQPLAY_TYPE_BRUSH);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        sbBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores changes until a brush with at least one cached path is loaded.
                if (brushAttrEntity == null || brushAttrEntity.getBrushPaths() == null || brushAttrEntity.getBrushPaths().size() == 0) return;
                Bundle bundle = new Bundle();
                bundle.putInt("playType", type);
                // Sets a minimum width of 20: a progress of 5 is sent as 20.
                progress = progress < 20 ? 20 : progress;

                int currPlayType = cTablayout.getCurrentTab();
                if (currPlayType == tabPen) {
                    // 笔
                    brushAttrEntity.setBrushStatus(BrushAttrEntity.BRUSH_STATUS.PEN);
                    brushAttrEntity.setCurrentWidth(progress);
                    brushAttrEntity.setOpType(BrushAttrEntity.opResize);
                    // Keeps the spacing in proportion to the width: with defDistance 30 and
                    // defWidth 60, a width of 40 gives a distance of 20.
                    int distances = (int) MathUtil.mul(MathUtil.div(brushAttrEntity.getDefDistance(), brushAttrEntity.getDefWidth()), progress);
                    brushAttrEntity.setCurrentDistance(distances);
                    bundle.putSerializable("brushEntity", brushAttrEntity);
                } else if (currPlayType == tabEraser){
                    // 橡皮擦
                    BrushAttrEntity brushAttr = new BrushAttrEntity(null, 1);
                    brushAttr.setBrushStatus(BrushAttrEntity.BRUSH_STATUS.ERASER);
                    brushAttr.setOpType(BrushAttrEntity.opResize);
                    brushAttr.setCurrentWidth(progress);
                    bundle.putSerializable("brushEntity", brushAttr);
                }
                fragmentCallBack.successCallback(bundle, Const.QQPLAY_TYPE_BRUSH);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sbBrushTrans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (brushAttrEntity == null || brushAttrEntity.getBrushPaths() == null || brushAttrEntity.getBrushPaths().size() == 0) return;
                Bundle bundle = new Bundle();
                bundle.putInt("playType", type);
                // The bar is inverted relative to the stored transparency, matching the 100 -
                // getTransparent() set when a brush loads: a bar at 80 gives 20, and a bar at 98
                // gives 2, which is raised to 5.
                progress = 100 - progress;
                progress = progress < 5 ? 5 : progress;
                // Transparency is always written to the pen entity, whichever tab is selected.
                brushAttrEntity.setTransparent(progress);

                brushAttrEntity.setOpType(BrushAttrEntity.opAjustTrans);
                bundle.putSerializable("brushEntity", brushAttrEntity);
                fragmentCallBack.successCallback(bundle, Const.QQPLAY_TYPE_BRUSH);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-reads the adapter's data so the clicked position indexes the list as it is
                // currently shown.
                mList = adapter.getData();
                mCurrPosition = position;
                // A VIP item goes through the dialog, and callBack runs from onCompleted or when
                // the ad closes with isComplete true; a free item goes to callBack at once.
                if (mList.get(position).isNeed_vip()) {
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1, new OnAdVideoDealingListener() {
                        @Override
                        public void onDealing() {
                        }

                        @Override
                        public void onCompleted() {
                            callBack(mList.get(position));
                        }

                        @Override
                        public void onFail() {
                        }

                        @Override
                        public void onAdClose(boolean isComplete) {
                            if (isComplete) {
                                callBack(mList.get(position));
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            LogicUtils.resetAccessVipTime(mContext);
                        }
                    });
                } else callBack(mList.get(position));
            }
        });
    }

    /**
     * Posts message 122 with the item id, starts a new brushPaths list, requests every cover,
     * highlights the chosen item and switches back to the pen tab.
     */
    private void callBack(BeanDressups.Bean data) {
        if (data == null) return;

        Message msg = new Message();
        msg.what = 122;
        msg.obj = data.getId();
        innerHandler.sendMessage(msg);

        brushPaths = new ArrayList<>();
        // If an item has no covers, nothing is fetched and brushAttrEntity keeps its previous
        // brush.
        for (int i = 0; i < data.getOrg_covers().size(); i++) {
            fetchOrgCovers(data.getOrg_covers().get(i), data.getOrg_covers().size());
        }
        // Marks only the item at mCurrPosition as selected, then rebinds the list so the highlight
        // is shown.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(i == mCurrPosition);
        }
        mAdapter.setNewData(mList);
        cTablayout.setCurrentTab(0);
    }

    private void fetchOrgCovers(String path, int limits) {
        // Captures the list and the item at request time, so a late callback works on the
        // selection that started it even if mCurrPosition has changed.
        final List<String> paths = brushPaths;
        final BeanDressups.Bean item = mList.get(mCurrPosition);
        XGlideUtils.glideBitmap(mContext, Utils.setUri(path), new XGlideUtils.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void success(Bitmap bitmap) {
                // The cache file name comes from the cover URL; an existing file is reused rather
                // than written again.
                String savePath = FileUtil.getCacheFileDir(mContext) + File.separator + FileUtil.splitForFileName(path);
                if (!FileUtil.isFileExists(savePath)) {
                    FileUtil.saveImage(savePath, bitmap, Bitmap.CompressFormat.PNG);
                }
                // Drops results that belong to an earlier selection.
                if (paths != brushPaths) return;
                brushPaths.add(savePath);
                // The brush is complete when the count reaches limits, and paths are in the order
                // downloads finish, not in cover order; if any download fails, the count never
                // reaches limits and nothing is sent.
                if (brushPaths.size() == limits) {
                    String attrJson = item.getOrg_generalattr();
                    if (!Utils.isEmptyString(attrJson)) {
                        brushAttrEntity = new Gson().fromJson(attrJson, BrushAttrEntity.class);
                        // Moves the seek bars to the brush's defaults before brushPaths is
                        // attached.
                        sbBrushSize.setMax(brushAttrEntity.getMaxWidth());
                        sbBrushSize.setProgress(brushAttrEntity.getDefWidth());
                        sbBrushTrans.setProgress(100 - brushAttrEntity.getTransparent());
                        brushAttrEntity.setBrushStatus(BrushAttrEntity.BRUSH_STATUS.PEN);
                        brushAttrEntity.setBrushPaths(brushPaths);
                        brushAttrEntity.setCurrentDistance(brushAttrEntity.getDefDistance());
                        brushAttrEntity.setCurrentWidth(brushAttrEntity.getDefWidth());
                        // opReload tells the receiver that this is a full new brush, unlike the
                        // opResize and opAjustTrans updates sent by the seek bars.
                        brushAttrEntity.setOpType(BrushAttrEntity.opReload);
                        Bundle bundle = new Bundle();
                        bundle.putInt("playType", type);
                        bundle.putSerializable("brushEntity", brushAttrEntity);
                        fragmentCallBack.successCallback(bundle, Const.QQPLAY_TYPE_BRUSH);
                    } else {
                        Toast.makeText(mContext, R.string.fetch_fail_error, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailed() {
                // After a failure, this selection never reaches its limit, so only the toast is
                // shown.
                Toast.makeText(mContext, "出现异常，重新试试哦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRecyclerview() {
        // The column count 5 is repeated in the spacing decoration and the adapter and must be
        // kept in step.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5, LinearLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.photo_lr_margin), true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new PhotoBrushAdapter(new ArrayList(), 5);
        mAdapter.setEmptyView(getEmptyViewTop(mRecyclerView, getResources().getString(R.string.text_history_none)));
        mRecyclerView.setAdapter(mAdapter);
        // Requests page 1 as soon as the list is set up.
        setData(PAGE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
        // Restarting at page 1 makes the next response replace the list rather than append to it.
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int mPage) {
        if (!autoload) return;
        Map map = RequestMap.getRequestMap(mContext);
        map.put("type", String.valueOf(type));
        map.put("cateid", String.valueOf(cateid));
        map.put("ishot", String.valueOf(ishot));
        map.put("page", String.valueOf(mPage));
        map.put("count", String.valueOf(COUNT));
        ModelDressup.getDressups(mContext, map, new ModelBase.OnRespV2Listener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups response) {
                // Reads the PAGE field when the response arrives, not the mPage argument, to
                // choose between replacing and appending.
                if (PAGE == 1) mAdapter.setNewData(response.getData().getList());
                else mAdapter.addData(response.getData().getList());
                isErr = false;
                // Stored for onLoadMoreRequested: 15 items allow another page, and 9 end paging.
                mCurrentCounter = response.getData().getList().size();
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onFail() {
                isErr = true;
                mAdapter.loadMoreFail();
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {
        // Waits 1000 ms before deciding, and runs on the RecyclerView's thread.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    //数量不够，不能开启
                    mAdapter.loadMoreEnd();
                } else {
                    // After a failed request, the next load-more attempt requests the same
                    // page again. Only a successful response clears isErr.
                    if (!isErr) {
                        PAGE++;
                        setData(PAGE);
                    } else {
                        setData(PAGE);
                    }
                }
            }
        }, 1000);
    }
    @OnClick({R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear: {
                // 清除画笔
                ImageView ivClear = view.findViewById(R.id.iv_clear);
                AnimUtil.animImageView(ivClear, false);

                // A clear request carries only playType and isClear, with no brush entity.
                Bundle bundle = new Bundle();
                bundle.putInt("playType", type);
                bundle.putBoolean("isClear", true);
                fragmentCallBack.successCallback(bundle, Const.QQPLAY_TYPE_BRUSH);
                break;
            }
        }
    }

    private void addQLike(String sid) {
        // Goes ahead only when the login check passes; the request is tagged with this fragment,
        // and its response body is ignored.
        if (!LogicUtils.isLoginDialog(mContext)) return;
        Map map = RequestMap.getRequestMap(mContext);
        map.put("id", sid);
        map.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKES));
        OkGo.post(Apis.getUrl(Apis.API_DU_ADDLIKED)).tag(this).upJson(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
            }
        });
    }
}
