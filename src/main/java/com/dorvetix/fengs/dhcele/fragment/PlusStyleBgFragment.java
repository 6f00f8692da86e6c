/*
 * Shows a horizontal, paged list of background images from ModelDressup. When one is picked, its
 * image is saved to the cache directory and its local path and URL are reported through
 * fragmentCallBack with code 605. A pick first passes a login check, and for need_vip items also
 * LogicUtils.isVipAdDialog, using the TTAdNative built in onCreateView. The views are set up in
 * onActivityCreated, after binding. setData and onLoadMoreRequested share PAGE, mCurrentCounter1
 * and isErr to page through results ten at a time.
 */
package com.dorvetix.fengs.dhcele.fragment;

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
import com.dorvetix.fengs.pintu.adapter.PuzzleBgPhotoAdapter;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlusStyleBgFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    private PuzzleBgPhotoAdapter bgPhotoAdapter;
    /**
     * mList is the adapter's data as captured at the last click. mCurrPosition is the clicked
     * index, read later by the dialog and image callbacks.
     */
    private List<BeanDressups.Bean> mList;
    private int mCurrPosition;
    private Integer type;
    private Integer cateid;
    private Integer ishot;

    private TTAdNative mTTAdNative;

    /**
     * COUNT is the page size of 10. mCurrentCounter1 is the size of the last non-empty page. isErr
     * is reset to false after each non-empty response, and load-more fetches the next page only
     * while it is false.
     */
    private int PAGE = 1;
    private final int COUNT = 10;
    private int mCurrentCounter1;
    private boolean isErr = false;

    /**
     * These are boxed Integers, so a null argument reaches the request as the text "null" through
     * String.valueOf(Object).
     */
    public static PlusStyleBgFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean autoload) {
        PlusStyleBgFragment sf = new PlusStyleBgFragment();
        sf.type = type;
        sf.cateid = cateid;
        sf.ishot = ishot;
        sf.autoload = autoload;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plus_stylebg, container, false);
        ButterKnife.bind(this, view);
        // The ad loader is created here so that it exists before any VIP item can be tapped.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before initListener attaches listeners to it, so the order of
        // these calls matters.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        // Load-more is attached from the start, without waiting for a full first page.
        bgPhotoAdapter.setOnLoadMoreListener(this, mRecyclerView);

        bgPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (!LogicUtils.isLoginDialog(mContext)) return;
                mList = adapter.getData();
                mCurrPosition = i;

                if (mList.get(i).isSelected()) {
                    return;
                }
                if (mList.get(i).isNeed_vip()){
                    // For VIP items, callBack runs from onAdClose only when isSuccess is true, and
                    // also from onCompleted. onVideoComplete resets the VIP access time through
                    // LogicUtils.
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1, new OnAdVideoDealingListener() {
                        @Override
                        public void onAdClose(boolean isSuccess) {
                            if (isSuccess){
                                callBack(mList.get(mCurrPosition));
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            LogicUtils.resetAccessVipTime(mContext);
                        }

                        @Override
                        public void onCompleted() {
                            callBack(mList.get(mCurrPosition));
                        }

                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }else {
                    callBack(mList.get(mCurrPosition));
                }
            }
        });

    }

    private void callBack(BeanDressups.Bean bean){
        // The position is copied into a final local, so the asynchronous success handler uses the
        // index that was clicked when callBack ran.
        if (bean == null) return;
        final int position = mCurrPosition;

        XGlideUtils.glideBitmap(mContext, Utils.setUri(mList.get(mCurrPosition).getOrg_cover()), new XGlideUtils.Callback() {
            @Override
            public void success(Bitmap bitmap) {
                // The file name is taken from the cover URL, so the same cover maps to the same
                // cached file. The PNG is written only when that file does not exist yet.
                String path = FileUtil.getCacheFileDir(mContext) + File.separator + FileUtil.splitForFileName(mList.get(position).getOrg_cover());
                if (!FileUtil.isFileExists(path)) {
                    FileUtil.saveImage(path, bitmap , Bitmap.CompressFormat.PNG);
                }
                // The bitmap is recycled once saved, so nothing below may use it.
                bitmap.recycle();

                // Marks only the chosen row as selected before the adapter is refreshed, so
                // exactly one row stays selected.
                for (int j = 0; j < mList.size(); j++) {
                    if (j == position) {
                        mList.get(j).setSelected(true);
                    } else {
                        mList.get(j).setSelected(false);
                    }
                }
                bgPhotoAdapter.setNewData(mList);

                Bundle bundle = new Bundle();
                bundle.putString("bgPath", path);
                bundle.putString("bgUrl", mList.get(position).getOrg_cover());
                fragmentCallBack.successCallback(bundle, 605);
            }

            @Override
            public void onFailed() {
                // A failed download shows a toast and changes neither the selection nor the
                // callback.
                Toast.makeText(mContext, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true); //使RecyclerView保持固定的大小
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        bgPhotoAdapter = new PuzzleBgPhotoAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(bgPhotoAdapter);

        setData(PAGE);
    }

    @Override
    public void refreshData() {
        setData(PAGE);
    }

    @Override
    public void initData() {

    }

    private void setData(int page) {
        // When autoload is false no request is sent and the list stays empty.
        if (!autoload) return;

        Map<String, String> requestMap = RequestMap.getRequestMap(mContext);
        requestMap.put("type", String.valueOf(type));
        requestMap.put("cateid", String.valueOf(cateid));
        requestMap.put("ishot", String.valueOf(ishot));

        requestMap.put("page", String.valueOf(page));
        requestMap.put("count", String.valueOf(COUNT));
        ModelDressup.getDressups(mContext, requestMap, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups t) {
                // An empty page tells the adapter that no more data exists, and leaves the list
                // and counter unchanged.
                if (t.getData().getList().size() == 0) {
                    bgPhotoAdapter.loadMoreEnd();
                    return;
                }
                // This compares the PAGE field: on page 1 the list is replaced, on later pages it
                // is appended.
                if (PAGE == 1) {
                    bgPhotoAdapter.setNewData(t.getData().getList());
                } else {
                    bgPhotoAdapter.addData(t.getData().getList());
                }
                isErr = false;
                mCurrentCounter1 = t.getData().getList().size();
                // Loading is marked complete only after a non-empty response has been added.
                bgPhotoAdapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // After 1000 ms, a last page under 10 items ends paging. Otherwise, if isErr is false, the
        // code advances PAGE and requests it. If isErr is true, it reports failure. For example, a
        // first page of 10 items leads to a request for page 2; if page 2 returns 4 items, the
        // next call ends paging.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter1 < COUNT) {
                    //数据全部加载完毕
                    bgPhotoAdapter.loadMoreEnd();
                } else {
                    if (!isErr) {
                        //成功获取更多数据
                        PAGE++;
                        setData(PAGE);
                    } else {
                        //获取更多数据失败
                        isErr = true;
                        bgPhotoAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }
}
