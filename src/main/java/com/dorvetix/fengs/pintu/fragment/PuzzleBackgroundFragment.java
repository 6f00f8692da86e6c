/*
 * Shows two horizontal pickers, one of background images and one of colours, each filled page by
 * page from the dressup endpoint and reported back through fragmentCallBack. onActivityCreated
 * builds both adapters and starts the first load. A click goes through the VIP/ad dialog first
 * when the item needs it. callBack1 then caches the chosen image as a PNG and reports its path
 * with code 5, or callBack2 reports the chosen colour with code 6. Each list keeps its own page
 * counter and last-page size, while the isErr flag is shared by both lists.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.pintu.adapter.PuzzleBgColorAdapter;
import com.dorvetix.fengs.pintu.adapter.PuzzleBgPhotoAdapter;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the load-more listener for both adapters, so one request drives the paging of both lists
 * in onLoadMoreRequested.
 */
public class PuzzleBackgroundFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private PuzzleBgPhotoAdapter bgPhotoAdapter;
    private PuzzleBgColorAdapter bgColorAdapter;
    /**
     * Page counters of the image list (PAGE) and the colour list (cPage); refreshData sets both to 1.
     */
    private int PAGE = 1, cPage = 1;
    /**
     * Type and category ids go straight into the request parameters. bgType and colorType also
     * choose the target list in setData and setLoadMoreListener, where they are unboxed, so a null
     * value throws NullPointerException; if the two were equal, every routed call would reach the
     * image list.
     */
    private Integer bgType;
    private Integer bgCateid;
    private Integer colorType;
    private Integer colorCateid;
    private Integer ishot;
    /**
     * Page size sent as count; a page of exactly this many items is taken to mean more may follow.
     */
    private final int COUNT = 20;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.weather_recyclerview)
    RecyclerView cRecyclerView;

    /**
     * Size of the last non-empty page of each list, or 0 after an empty page; a value below COUNT
     * makes the next load-more request end paging for that list.
     */
    private int mCurrentCounter1;
    private int mCurrentCounter2;
    /**
     * Position of the last clicked item per list; the VIP and image callbacks read these fields
     * when they fire, so they use the most recent click, not the one that started them.
     */
    private int mCurrPosition1;
    private int mCurrPosition2;
    private List<BeanDressups.Bean> mList1;
    private List<BeanDressups.Bean> mList2;
    /**
     * Shared by both lists: it starts false and this class only ever sets it to true, either on a
     * non-empty page or in a failed load-more round.
     */
    private boolean isErr;
    private TTAdNative mTTAdNative;

    /**
     * Sets the query parameters directly on the new instance rather than through fragment
     * arguments; with autoload false, setData does nothing and no page is fetched.
     */
    public static PuzzleBackgroundFragment getInstance(Integer bgType, Integer bgCateid, Integer colorType, Integer colorCateid, Integer ishot, boolean autoload) {
        PuzzleBackgroundFragment sf = new PuzzleBackgroundFragment();
        sf.bgType = bgType;
        sf.bgCateid = bgCateid;
        sf.colorType = colorType;
        sf.colorCateid = colorCateid;
        sf.ishot = ishot;
        sf.autoload = autoload;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_puzzlebackground, container, false);
        // Binding must come before anything uses the RecyclerView fields; the ad loader created
        // here is passed to the VIP dialog.
        ButterKnife.bind(this, view);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both adapters are created in initRecyclerview, so it must run before initListener
        // attaches click listeners to them.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        bgPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's current data and the clicked position are kept in fields for the
                // asynchronous callbacks below.
                mList1 = adapter.getData();
                mCurrPosition1 = position;
                // A click on the already selected item does nothing. A VIP item is applied only
                // when the dialog reports onCompleted, or onAdClose with doVip true;
                // onVideoComplete only resets the VIP access time.
                if (mList1.get(position).isSelected()) return;
                if (mList1.get(position).isNeed_vip()) {
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1,
                            new OnAdVideoDealingListener() {
                                @Override
                                public void onDealing() {}

                                @Override
                                public void onAdClose(boolean doVip) {
                                    if(doVip)callBack1(mList1.get(mCurrPosition1));
                                }

                                @Override
                                public void onVideoComplete() {
                                    LogicUtils.resetAccessVipTime(mContext);
                                }

                                @Override
                                public void onCompleted() {
                                    callBack1(mList1.get(mCurrPosition1));
                                }

                                @Override
                                public void onFail() {}
                            });
                    return;
                }
                callBack1(mList1.get(mCurrPosition1));
            }
        });
        bgColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same flow as the image list, ending in callBack2 instead of callBack1.
                mList2 = adapter.getData();
                mCurrPosition2 = position;
                if (mList2.get(position).isSelected()) return;
                if (mList2.get(position).isNeed_vip()) {
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1,
                            new OnAdVideoDealingListener() {
                                @Override
                                public void onDealing() {}

                                @Override
                                public void onAdClose(boolean doVip) {
                                    if(doVip)callBack2(mList2.get(mCurrPosition2));
                                }

                                @Override
                                public void onVideoComplete() {
                                    LogicUtils.resetAccessVipTime(mContext);
                                }

                                @Override
                                public void onCompleted() {
                                    callBack2(mList2.get(mCurrPosition2));
                                }

                                @Override
                                public void onFail() {}
                            });
                    return;
                }
                callBack2(mList2.get(mCurrPosition2));
            }
        });
    }

    /**
     * Loads the item's cover as a bitmap and stores it in the cache dir as a PNG named from the
     * cover URL; an existing file is kept, not rewritten. It then marks the item selected and
     * reports bgPath, bgColor and bgUrl with code 5. Null data does nothing, and a failed load
     * only shows a toast and leaves the selection unchanged.
     */
    private void callBack1(BeanDressups.Bean data) {
        if (data == null) return;
        XGlideUtils.glideBitmap(mContext, Utils.setUri(data.getOrg_cover()), new
                XGlideUtils.Callback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed() {
                        Toast.makeText(mContext, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void success(Bitmap bm) {
                        String path = FileUtil.getCacheFileDir(mContext) + File.separator + FileUtil.splitForFileName(data.getOrg_cover());
                        if (!FileUtil.isFileExists(path)) {
                            FileUtil.saveImage(path, bm, Bitmap.CompressFormat.PNG);
                        }
                        // Recycled only after saving; the bitmap must not be used past this point.
                        bm.recycle();
                        // The item this load was for ends up as the only selected one.
                        for (int i = 0; i < mList1.size(); i++) {
                            mList1.get(i).setSelected(mList1.get(i) == data);
                        }
                        bgPhotoAdapter.setNewData(mList1);
                        Bundle b = new Bundle();
                        b.putString("bgPath", path);
                        b.putString("bgColor", data.getOrg_color());
                        b.putString("bgUrl", data.getOrg_cover());
                        fragmentCallBack.successCallback(b, 5);
                    }
                });
    }

    /**
     * Unlike callBack1, this selects by the index mCurrPosition2 rather than by identity, and
     * reports only the colour string, with code 6.
     */
    private void callBack2(BeanDressups.Bean data) {
        if (data == null) return;
        for (int i = 0; i < mList2.size(); i++) {
            mList2.get(i).setSelected(i == mCurrPosition2);
        }
        bgColorAdapter.setNewData(mList2);
        Bundle b = new Bundle();
        b.putString("bgColor", mList2.get(mCurrPosition2).getOrg_color());
        fragmentCallBack.successCallback(b, 6);
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        cRecyclerView.setLayoutManager(layoutManager2);

        mRecyclerView.setHasFixedSize(true);
        // Change animations are turned off next, with a cast that assumes the default animator, so
        // setNewData on a selection redraws rows without a crossfade.
        cRecyclerView.setHasFixedSize(true);

        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) cRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        bgPhotoAdapter = new PuzzleBgPhotoAdapter(new ArrayList<BeanDressups.Bean>());
        bgColorAdapter = new PuzzleBgColorAdapter(new ArrayList<BeanDressups.Bean>());

        mRecyclerView.setAdapter(bgPhotoAdapter);
        cRecyclerView.setAdapter(bgColorAdapter);

        // Type 0 is routed by setData. With bgType 1 and colorType 2, 0 matches neither, so both
        // lists load page 1; if bgType were 0, only the image list would load.
        setData(PAGE, 0);
    }

    @Override
    public void refreshData() {
        // Resets both counters to 1 so the responses replace the adapter data instead of appending
        // to it.
        PAGE = cPage = 1;
        setData(cPage, colorType);
        setData(PAGE, bgType);
    }

    /**
     * Compares type with bgType first, then colorType; any other value loads both lists with the
     * same page number.
     */
    private void setData(int pageNum, int type) {
        if (!autoload) return;
        if (type == bgType) {
            loadBackgrouds(pageNum);
        } else if (type == colorType) {
            loadColors(pageNum);
        } else {
            loadColors(pageNum);
            loadBackgrouds(pageNum);
        }
    }

    /**
     * Requests one colour page; the response handler checks cPage, not pageIndex, to choose
     * between replacing and appending.
     */
    private void loadColors(int pageIndex) {
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("type", String.valueOf(colorType));
        params.put("ishot", String.valueOf(ishot));
        params.put("page", String.valueOf(pageIndex));
        params.put("count", String.valueOf(COUNT));
        params.put("cateid", String.valueOf(colorCateid));
        ModelDressup.getDressups(mContext, params, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups response) {
                // An empty page returns early, leaving the list unchanged; its zero count ends
                // load-more.
                if (response.getData().getList().size() == 0) {
                    mCurrentCounter2 = 0;
                    return;
                }
                if (cPage == 1) {
                    bgColorAdapter.setNewData(response.getData().getList());
                } else {
                    bgColorAdapter.addData(response.getData().getList());
                }
                isErr = true;
                mCurrentCounter2 = response.getData().getList().size();
                // The load-more listener is attached only after a full first page: 20 items on
                // page 1 enables paging, 15 never does.
                if (cPage == 1) {
                    if (mCurrentCounter2 == COUNT) {
                        setLoadMoreListener(colorType);
                    }
                }
            }
        });
    }

    /**
     * Mirrors loadColors for the image list, using PAGE, mCurrentCounter1 and bgType.
     */
    private void loadBackgrouds(int pageIndex) {
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("type", String.valueOf(bgType));
        params.put("ishot", String.valueOf(ishot));
        params.put("page", String.valueOf(pageIndex));
        params.put("count", String.valueOf(COUNT));
        params.put("cateid", String.valueOf(bgCateid));
        ModelDressup.getDressups(mContext, params, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups response) {
                if (response.getData().getList().size() == 0) {
                    mCurrentCounter1 = 0;
                    return;
                }
                if (PAGE == 1) {
                    bgPhotoAdapter.setNewData(response.getData().getList());
                } else {
                    bgPhotoAdapter.addData(response.getData().getList());
                }
                isErr = true;
                mCurrentCounter1 = response.getData().getList().size();
                if (PAGE == 1) {
                    if (mCurrentCounter1 == COUNT) {
                        setLoadMoreListener(bgType);
                    }
                }
            }
        });
    }

    /**
     * Types other than bgType and colorType attach nothing.
     */
    private void setLoadMoreListener(int type) {
        if (type == bgType) {
            bgPhotoAdapter.setOnLoadMoreListener(PuzzleBackgroundFragment.this, mRecyclerView);
        } else if (type == colorType) {
            bgColorAdapter.setOnLoadMoreListener(PuzzleBackgroundFragment.this, cRecyclerView);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Both lists are handled on every request, because this fragment listens for both
        // adapters; each check runs after a one-second delay posted on its own RecyclerView.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: if the last image page held 20 items and isErr is true, PAGE goes from
                // 1 to 2, the fetch starts and loadMoreComplete is called at once, without waiting
                // for the response. A last page of 12 items ends paging instead.
                if (mCurrentCounter1 < COUNT) {
                    bgPhotoAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE, bgType);
                        bgPhotoAdapter.loadMoreComplete();
                    } else {
                        // After a failed round isErr is set, so the next request goes on to fetch.
                        isErr = true;
                        bgPhotoAdapter.loadMoreFail();
                    }
                }
            }
        }, 1_000);
        // Same logic for the colour list, using mCurrentCounter2 and cPage.
        cRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter2 < COUNT) {
                    bgColorAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        cPage++;
                        setData(cPage, colorType);
                        bgColorAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        bgColorAdapter.loadMoreFail();
                    }
                }
            }
        }, 1_000);
    }
}
