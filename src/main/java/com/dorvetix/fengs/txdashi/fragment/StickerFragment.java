/*
 * Shows sticker items in a five-column grid, loaded page by page, and adds a tapped sticker's
 * image to the photo being edited. The host must be PhotoStickerActivity, because the tap handler
 * casts getActivity() to it to read the base bitmap and reach its OperateView. setData adds type,
 * cateid, ishot, page and count to the map from RequestMap and calls ModelDressup.getDressups. The
 * response replaces the grid on page 1 and appends on later pages. PAGE, mCurrentCounter and isErr
 * are shared by that response and onLoadMoreRequested to drive paging.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.photosdk.operate.FreefontTextObject;
import com.js.photosdk.operate.ImageObject;
import com.js.photosdk.operate.OperateUtils;
import com.js.photosdk.operate.OperateView;
import com.js.photosdk.operate.TagObject;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.FrameAdapter;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.txdashi.act.PhotoStickerActivity;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StickerFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener  {

    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    private FrameAdapter frameAdapter;
    private int PAGE = 1;
    /**
     * Page size; a page with fewer than 15 items is treated as the last.
     */
    private final int COUNT = 15;
    /**
     * Set to the adapter's data on each tap, so the asynchronous image callback can update
     * selection flags on it.
     */
    private List<BeanDressups.Bean> list;
    private int mCurrentCounter;
    private boolean isErr;
    private Integer type, cateid, ishot;

    public StickerFragment() {
    }

    public static StickerFragment getInstance(Integer type,Integer cateid,Integer ishot, boolean autoload) {
        final StickerFragment stickerFragment = new StickerFragment();
        stickerFragment.type = type;
        stickerFragment.cateid = cateid;
        stickerFragment.ishot = ishot;
        stickerFragment.autoload = autoload;
        return stickerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        ButterKnife.bind(this, view);
        // OperateUtils is created here because the tap handler needs it to build ImageObjects.
        operateUtils = new OperateUtils(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks run in order: login, a chosen base picture, already selected, VIP, then
                // writable storage; any failing check ends the tap.
                if(!LogicUtils.isLoginDialog(mContext))
                    return;
                iconBitmap = ((PhotoStickerActivity) getActivity()).getIconBitmap();
                if(iconBitmap == null) {
                    Toast.makeText(mContext, "请先选择图片哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                list = adapter.getData();
                currPosition = position;
                // Tapping the sticker that is already selected does nothing.
                if (list.get(position).isSelected()) return;
                if (list.get(currPosition).isNeed_vip()) {
                    if (!LogicUtils.isVipDialog(mContext)) {
                        return;
                    }
                }
                if (!FileUtil.isExternalStorageWritable()) {
                    Toast.makeText(mContext, "手机外部存储卡不可读写。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The sticker's org_cover image is loaded as a bitmap asynchronously, and the
                // result arrives in success or onFailed.
                XGlideUtils.glideBitmap(mContext, Utils.setUri(list.get(currPosition).getOrg_cover()), new XGlideUtils.Callback() {
                    @Override
                    public void success(Bitmap bitmap) {
                        ImageObject imageObject = operateUtils.getImageObject(bitmap, ((PhotoStickerActivity) getActivity()).getOperateView(), 5, 150, 100);
                        ((PhotoStickerActivity) getActivity()).getOperateView().addItem(imageObject);
                        ((PhotoStickerActivity) getActivity()).getOperateView().setOnListener(new OperateView.MyListener() {
                            @Override
                            public void onClick(int type, ImageObject component) {
                                // For a type 1 click on an image, a copy is added 20 px right and
                                // 25 px below the original's point, with the same scale and
                                // rotation.
                                if (type == 1) {
                                    ImageObject imageObject = operateUtils.getImageObject(component.getSrcBm(),
                                            ((PhotoStickerActivity) getActivity()).getOperateView(),
                                            1, component.getPoint().x + 20, component.getPoint().y + 25);
                                    imageObject.setScale(component.getScale());
                                    imageObject.setRotation(component.getRotation());
                                    ((PhotoStickerActivity) getActivity()).getOperateView().addItem(imageObject);
                                }
                            }

                            @Override
                            public void onClick(int type, FreefontTextObject component) {

                            }

                            @Override
                            public void onClick(int type, TagObject component) {

                            }
                        });
                        bitmap.recycle();
                        // Only the tapped item stays selected: tapping position 3 sets item 3 true
                        // and every other item false, and setNewData then redraws the grid.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelected(i == currPosition);
                        }
                        frameAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailed() {
                        // On failure the selection flags stay as they were.
                        Toast.makeText(mContext, "合成失败，重新试试哦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });
    }

        private void initRecyclerview() {
            // The column count of 5 must match the spacing decoration and the FrameAdapter
            // argument.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.padding_middle), true);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.addItemDecoration(gridSpacingItemDecoration);
            mRecyclerView.setHasFixedSize(true);
            ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            frameAdapter = new FrameAdapter(new ArrayList<>(), 5);
            mRecyclerView.setAdapter(frameAdapter);

            // PAGE is still 1 here, so the first response replaces the empty grid.
            setData(PAGE);
        }

    @Override
    public void refreshData() {
        PAGE=1;
        setData(PAGE);
    }

    private void setData(int page) {
        if(!autoload) return;
        // The common request parameters come from RequestMap, and the query fields are added on
        // top.
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("type",String.valueOf(type));
        params.put("cateid",String.valueOf(cateid));
        params.put("ishot",String.valueOf(ishot));
        params.put("page",String.valueOf(page));
        params.put("count",String.valueOf(COUNT));
        ModelDressup.getDressups(mContext, params, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups data) {
                // An empty page stops the spinner and clears mCurrentCounter, then returns early.
                // The adapter keeps its previous state.
                if (data.getData().getList().size() == 0) {
                    if (mSwipeRefreshLayout.isRefreshing())
                        mSwipeRefreshLayout.setRefreshing(false);
                    mCurrentCounter = 0;
                    return;
                }
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
                // The PAGE field, not the page argument, decides between replacing and appending
                // at the time the response arrives.
                if(PAGE ==1) {
                    frameAdapter.setNewData(data.getData().getList());
                } else {
                    frameAdapter.addData(data.getData().getList());
                }
                isErr = true;
                mCurrentCounter = data.getData().getList().size();
                // Load-more is attached only when the first page is full, for example 15 items; a
                // first page of 9 leaves paging off.
                if(PAGE == 1 && mCurrentCounter == COUNT ) {
                    setLoadMoreListener();
                }
            }
        });
    }

    private void setLoadMoreListener(){
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a one-second delay: a last page of 9 (fewer than 15) ends paging; a full
                // page with isErr true requests the next page.
                if (mCurrentCounter < COUNT) {
                    frameAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        frameAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        frameAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // The spinner started by the swipe stops when a non-empty or empty response arrives in
        // setData.
        PAGE = 1;
        setData(1);
    }

    private OperateUtils operateUtils;
    /**
     * Refreshed from the host on every tap, and checked for null before any sticker is added.
     */
    private Bitmap iconBitmap;
    /**
     * Index of the tapped item, kept so the image callback can mark it selected.
     */
    private Integer currPosition;
}
