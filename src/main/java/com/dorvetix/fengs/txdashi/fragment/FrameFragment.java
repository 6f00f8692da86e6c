/*
 * Shows a four-column, paged grid of photo frames for one category and applies the tapped frame to
 * the picture held by the host PhotoFrameActivity. The grid and its adapter are built once the
 * activity exists, and the first page is requested straight away. Pull-to-refresh, refreshData and
 * load-more all go through setData. The page number, the size of the last page and isErr are
 * shared between the network callback and the delayed load-more task. A tap checks login, a chosen
 * picture, VIP status and storage, then downloads the frame, caches it as a file, composes it with
 * the picture and marks that item selected.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.photosdk.photoframe.PhotoFrame;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.FrameAdapter;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.txdashi.act.PhotoFrameActivity;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.BitmapUtil;
import com.dorvetix.fengs.util.compresshelper.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FrameFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    private int type;
    private Integer cateid;
    private Integer ishot;
    private PhotoFrame mImageFrame;

    /**
     * Page size sent to the server. A page of exactly this size is read as "there may be more",
     * while a shorter one is taken as the last page.
     */
    private final int COUNT = 12;
    /**
     * One-based page counter. Refreshing resets it to 1, and only the load-more task increments
     * it.
     */
    private int PAGE = 1;
    /**
     * Size of the latest non-empty page, or 0 after an empty one. The load-more task compares it
     * with COUNT.
     */
    private int mCurrentCounter;
    private boolean isErr;

    private FrameAdapter frameAdapter;
    private List<BeanDressups.Bean> list;
    private Integer currPosition;
    private Bitmap iconBitmap;

    /**
     * The values are assigned directly to the new instance. If autoload is false, this fragment
     * never fetches data.
     */
    public static FrameFragment getInstance(Integer cateid, Integer ishot, boolean autoload) {
        FrameFragment sf = new FrameFragment();
        sf.type = Const.QQPLAY_TYPE_FRAME;
        sf.cateid = cateid;
        sf.ishot = ishot;
        sf.autoload = autoload;
        return sf;
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview must run first, because it creates frameAdapter, which initListener
        // then uses.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each guard below returns early and leaves the current selection and preview
                // untouched.
                if (!LogicUtils.isLoginDialog(mContext)) return;

                // The bitmap is read again on every tap, so the scaling below always starts from
                // the activity's own bitmap and never from a copy scaled on an earlier tap.
                iconBitmap = ((PhotoFrameActivity) getActivity()).getIconBitmap();
                if (iconBitmap == null) {
                    Toast.makeText(mContext, "请先选择图片哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                list = adapter.getData();
                currPosition = position;

                if (list.get(currPosition).isNeed_vip()) {  //需要vip
                    if (!LogicUtils.isVipDialog(mContext)) return;
                }

                if (!FileUtil.isExternalStorageWritable()) {
                    Toast.makeText(mContext, "手机外部存储卡不可读写。", Toast.LENGTH_SHORT).show();
                    return;
                }
                XGlideUtils.glideBitmap(mContext, Utils.setUri(list.get(currPosition).getOrg_cover()), new XGlideUtils.Callback() {
                    @Override
                    public void success(Bitmap bigBitmap) {
                        // The cache file name is derived from the frame URL, so tapping the same
                        // frame again reuses the saved PNG instead of writing it a second time.
                        String photoframe_path = FileUtil.getCacheFileDir(mContext) + File.separator + FileUtil.splitForFileName(list.get(currPosition).getOrg_cover());
                        if (!FileUtil.isFileExists(photoframe_path))
                            FileUtil.saveImage(photoframe_path, bigBitmap, Bitmap.CompressFormat.PNG);

                        // The picture is stretched to the frame's exact pixel size so the two
                        // layers line up. PhotoFrame gets only the scaled picture, which is why
                        // bigBitmap can be recycled right after.
                        iconBitmap = BitmapUtil.scaleBitmap(iconBitmap, bigBitmap.getWidth(), bigBitmap.getHeight());
                        mImageFrame = new PhotoFrame(mContext, iconBitmap);
                        bigBitmap.recycle();

                        ((PhotoFrameActivity) getActivity()).setPhotoFramePath(photoframe_path);

                        // Frame type 1 with a file path makes the combine step read the frame from
                        // the cached PNG.
                        mImageFrame.setFrameType(1);
                        mImageFrame.setFramePath(photoframe_path);
                        Bitmap bmp = mImageFrame.combineFramePathRes();
                        ((ImageView) getActivity().findViewById(R.id.iv_photo)).setImageBitmap(bmp);

                        ((PhotoFrameActivity) getActivity()).setmTmpBmp(bmp);

                        // This leaves exactly one item selected. Passing the same list back to
                        // setNewData redraws every cell with its new state.
                        for (int i = 0; i < list.size(); i++)
                            list.get(i).setSelected((i == currPosition));
                        frameAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailed() {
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
        // Four columns here must match the 4 given to the spacing decoration and to FrameAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.padding_middle), true);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        frameAdapter = new FrameAdapter(new ArrayList<>(), 4);
        mRecyclerView.setAdapter(frameAdapter);

        // Requests page 1 as soon as the grid exists. With autoload false, nothing is fetched.
        setData(PAGE);
    }

    @Override
    public void refreshData() {
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int page) {
        // With autoload false, no request is sent: not initially, on refresh, or on load-more. A
        // pull-to-refresh only stops its spinner.
        if (!autoload) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        Map<String, String> map = RequestMap.getRequestMap(mContext);
        map.put("type", String.valueOf(type));
        // A null Integer goes through String.valueOf(Object), so the request carries the text
        // "null".
        map.put("cateid", String.valueOf(cateid));
        map.put("ishot", String.valueOf(ishot));
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(COUNT));
        ModelDressup.getDressups(mContext, map, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups beanDressups) {
                // An empty page leaves the adapter items unchanged and stops the refresh
                // indicator; its zero count ends load-more.
                if (beanDressups.getData().getList().size() == 0) {
                    mCurrentCounter = 0;
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }

                if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);

                // This checks the PAGE field, not the page parameter. Every call shown passes
                // PAGE, so the two are always the same.
                if (PAGE == 1) frameAdapter.setNewData(beanDressups.getData().getList());
                else frameAdapter.addData(beanDressups.getData().getList());

                isErr = true;
                mCurrentCounter = beanDressups.getData().getList().size();

                //设置加载监听
                if (PAGE == 1 && mCurrentCounter == COUNT)
                    setLoadMoreListener();

            }
        });
    }

    private void setLoadMoreListener() {
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits one second before deciding, so the decision uses whatever mCurrentCounter holds at
        // that moment.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, if page 2 returned 5 items, 5 < 12, so the adapter shows its
                // end-of-list state and no further page is requested.
                if (mCurrentCounter < COUNT) {   //已经加载完
                    frameAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                        // The loading state is cleared right away, before the new page's response
                        // arrives; that response is then appended by addData.
                        frameAdapter.loadMoreComplete();
                    } else {
                        // When isErr is false, this attempt reports failure but sets the flag, so
                        // the user's retry goes on to request the next page.
                        isErr = true;
                        frameAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        //设置新数据
        PAGE = 1;
        // Pull-to-refresh restarts at page 1, and the response then replaces the adapter's items.
        setData(PAGE);
    }

}
