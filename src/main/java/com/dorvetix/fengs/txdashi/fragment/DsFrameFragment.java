/*
 * Shows a grid of dressup items (frames, backgrounds, note templates, chosen by type), paged from
 * either the user's liked list or the general list, and hands the chosen item to the host through
 * fragmentCallBack with code 301. getInstance sets the query fields and the inherited autoload
 * flag. setAddFuncIcon and setSpanCount are chained setters for use before the view is built,
 * because initRecyclerview reads spanCount. A tap can deselect the item, report the function icon,
 * show the VIP ad dialog, or go straight to callBack. callBack downloads the cover, caches it as a
 * PNG and sends its path. Paging keeps PAGE, mCurrentCounter and isErr in step between setData's
 * responses and onLoadMoreRequested.
 */
package com.dorvetix.fengs.txdashi.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.FrameAdapter;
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
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DsFrameFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private FrameAdapter frameAdapter;
    private InnerHandler innerHandler;
    /**
     * Holds the adapter's own data list from the first tap on; selection loops and callBack edit
     * it in place, and it is null until an item is tapped.
     */
    private List<BeanDressups.Bean> list;

    private String mDid;
    /**
     * Index of the last tapped item that was not just deselected; callBack reads cover fields from
     * list at this index, not from the bean it is given.
     */
    private Integer currPosition;
    private Integer type;
    private Integer cateid;//标签分类
    private Integer ishot;//标签是否热门
    private int PAGE = 1;
    /**
     * Overwritten in onCreateView with spanCount * 3, so with the default 5 columns a page holds
     * 15 items, three full rows.
     */
    private int COUNT = 12;//每页数量
    private int spanCount = 5;//宫格数量
    private int mCurrentCounter;//根据mCurrentCounter和后台传给的count作判断
    private boolean isErr;
    private boolean isLiked = false;
    /**
     * When true in liked mode, page 1 gets an extra function item inserted at index 0.
     */
    private boolean addFuncIcon = false;

    private TTAdNative mTTAdNative;

    public static DsFrameFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean isLiked
            , boolean autoload) {
        DsFrameFragment fragment = new DsFrameFragment();
        fragment.type = type;
        fragment.cateid = cateid;
        fragment.ishot = ishot;
        fragment.isLiked = isLiked;
        fragment.autoload = autoload;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        ButterKnife.bind(this, view);
        // The handler keeps only a weak reference, so queued messages do not hold the fragment.
        innerHandler = new InnerHandler(this);

        // Used by the VIP ad dialog in the tap handler.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);

        // Ties page size to three full rows: 5 columns give COUNT 15.
        COUNT = spanCount * 3;

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerview();
        initListener();
    }

    private void initListener() {

        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                list = adapter.getData();
                // A second tap on a selected item only clears its flag and returns, with no
                // callback to the host.
                if (list.get(position).isSelected()) {
                    list.get(position).setSelected(false);
                    frameAdapter.setNewData(list);
                    return;
                }
                currPosition = position;
                mDid = list.get(currPosition).getId();

                //找到自制功能放置的位置
                if (list.get(currPosition).isFuncIcon()) {
                    // A function item becomes the only selected entry, and the host gets
                    // isFuncIcon true instead of a downloaded frame.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(i == currPosition);
                    }
                    frameAdapter.setNewData(list);

                    //回调功能列表进行打开相册或解锁ICON操作
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putBoolean("isFuncIcon", true);
                    fragmentCallBack.successCallback(bundle, 301);
                    return;
                }

                //收费物料广告处理
                if (list.get(position).isNeed_vip()) {
                    // Paid items go through the ad dialog; callBack runs when onCompleted fires or
                    // when the ad closes after being watched through, and a finished video resets
                    // the VIP access time.
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1, new OnAdVideoDealingListener() {
                        @Override
                        public void onAdClose(boolean isCompleted) {
                            if (isCompleted)
                                callBack(list.get(position));
                        }

                        @Override
                        public void onVideoComplete() {
                            LogicUtils.resetAccessVipTime(mContext);
                        }

                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onCompleted() {
                            callBack(list.get(position));
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                    return;
                }
                callBack(list.get(position));
            }
        });
    }

    private void initRecyclerview() {
        // Vertical grid with spanCount columns; the spacing decoration uses the same column count
        // and also spaces the outer edges.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.photo_lr_margin), true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        frameAdapter = new FrameAdapter(new ArrayList<>(), spanCount);

        //空白占位页
        frameAdapter.setEmptyView(getEmptyViewTop(mRecyclerView, getResources().getString(R.string.text_history_none)));
        mRecyclerView.setAdapter(frameAdapter);

        //设置刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //获取列表
        setData(PAGE);
    }


    @Override
    public void initData() {

    }

    /**
     * 1.刷新数据
     */
    @Override
    public void refreshData() {
        //重新获取数据
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int pageIndex) {
        // With autoload off no request is built at all, and the spinner is left as it is.
        if (!super.autoload) return;

        // Integer fields go through String.valueOf, so a null type, cateid or ishot is sent as the
        // text "null".
        Map<String, String> map = RequestMap.getRequestMap(mContext);
        map.put("type", String.valueOf(type));
        map.put("cateid", String.valueOf(cateid));//标签分类
        map.put("ishot", String.valueOf(ishot));//标签是否热门
        map.put("page", String.valueOf(pageIndex));//第几页
        map.put("count", String.valueOf(COUNT));//每页数量

        if (isLiked) {
            ModelDressup.getMylikes(mContext, map, new ModelBase.OnRespListener<BeanDressups>() {
                @Override
                public void onResponse(BeanDressups bean) {
                    //=======自制类功能的ICON按钮 并置它在第一个位置
                    if (PAGE == 1 && addFuncIcon) {
                        // The function item is added only on page 1, only when enabled, and only
                        // when the response list is not null; it is inserted into the response
                        // list itself before the list reaches the adapter.
                        if (bean.getData().getList() != null) {
                            //这些功能行为ICON 返回报文不会有 故主动添加
                            BeanDressups.Bean fgByType = new BeanDressups.Bean();
                            fgByType.setFuncIcon(true);
                            fgByType.setResIdIcon(R.mipmap.icon_func_11);
                            bean.getData().getList().add(0, fgByType);
                        }
                    }
                    //=======自制类功能的ICON按钮
                    if (bean.getData().getList().size() == 0) {
                        // An empty page keeps the current rows, stops the spinner and sets the
                        // counter to 0, so the next load-more check ends paging.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mCurrentCounter = 0;
                        return;
                    }
                    //如果上一次刷新进行中，则重置状态
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    if (PAGE == 1) {
                        frameAdapter.setNewData(bean.getData().getList());
                    } else {
                        frameAdapter.addData(bean.getData().getList());
                    }
                    // Marks that a page has arrived, which lets onLoadMoreRequested move on to the
                    // next page.
                    isErr = true;
                    // In liked mode with the icon, this count leaves it out, so page 1 reaches COUNT
                    // when the server returns a full page.
                    mCurrentCounter = bean.getData().getList().size() - (PAGE == 1 && addFuncIcon ? 1 : 0);//当前页
                    //如果第一页==满页
                    if (PAGE == 1 && mCurrentCounter == COUNT) {
                        // With COUNT 15, a first page of 15 server items turns load-more on; 14
                        // leaves it off.
                        setLoadMoreListener();//开启加载
                    }
                }
            });
        } else {
            ModelDressup.getDressups(mContext, map, new ModelBase.OnRespListener<BeanDressups>() {
                @Override
                public void onResponse(BeanDressups bean) {
                    // Same handling as the liked branch, without the function item.
                    if (bean.getData().getList().size() == 0) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mCurrentCounter = 0;
                        return;
                    }
                    //如果上一次刷新进行中，则重置状态
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    if (PAGE == 1) {
                        frameAdapter.setNewData(bean.getData().getList());
                    } else {
                        frameAdapter.addData(bean.getData().getList());
                    }
                    isErr = true;
                    mCurrentCounter = bean.getData().getList().size();//当前页
                    //如果第一页==满页
                    if (PAGE == 1 && mCurrentCounter == COUNT) {
                        setLoadMoreListener();//开启加载
                    }
                }
            });
        }
    }

    private void setLoadMoreListener() {
        // Registered only from a full first page, so short lists never show a load-more footer.
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the last page held 9 of 15 items, paging ends here; a full page of 15 moves
                // on to the next one.
                if (mCurrentCounter < COUNT) {
                    //loading completed
                    frameAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        //loading to get
                        PAGE++;
                        // Sends the next page request asynchronously; the response appends because
                        // PAGE is above 1, and loadMoreComplete runs before it arrives.
                        setData(PAGE);
                        frameAdapter.loadMoreComplete();
                    } else {
                        //loading fail
                        isErr = true;
                        frameAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    /**
     * 接口： 点赞
     */
    private void addQLike(String id) {
        // Sends the request only when the login check passes; it posts the item id and the like op
        // type as JSON, tagged with this fragment, and ignores the response body.
        if (LogicUtils.isLoginDialog(mContext)) {
            Map<String, String> map = RequestMap.getRequestMap(mContext);
            map.put("id", id);//作品id
            map.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKES));
            ((PostRequest) ((PostRequest) OkGo.post(Apis.getUrl(Apis.API_DU_ADDLIKED))
                    .tag(this))
                    .upJson(map))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        }
    }

    /**
     * Static class with a weak reference, so a pending message cannot keep the fragment alive.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<DsFrameFragment> mReference;

        InnerHandler(DsFrameFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    }

    private void callBack(final BeanDressups.Bean bean) {
        // A null item is ignored, with no message, selection change or callback.
        if (bean == null) {
            return;
        }
        Message message = new Message();
        message.what = 122;
        message.obj = bean.getId();
        innerHandler.sendMessage(message);

        //文本气泡
        if ("notes".equals(LogicUtils.getPackageEndName()) && type == Const.QQPLAY_TYPE_NOTE_TEMPLATE) {
            // For note templates in the "notes" package no image is downloaded; the item is marked
            // selected and only its id and type go to the host.
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            bundle.putInt("type", type);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == currPosition);
            }
            frameAdapter.setNewData(list);
            fragmentCallBack.successCallback(bundle, 301);
            return;
        }

        //下载封面 && 根据id更换背景框
        String coverUrl;
        // Tag backgrounds send their cover, and every other type sends the original cover.
        if (type == Const.QQPLAY_TYPE_TAG_BG) {
            coverUrl = list.get(currPosition).getCover();
        } else {
            coverUrl = list.get(currPosition).getOrg_cover();
        }
        // Glide loads the bitmap asynchronously, so the selection and the host callback happen
        // later, in success.
        XGlideUtils.glideBitmap(mContext, Utils.setUri(coverUrl), new XGlideUtils.Callback() {
            @Override
            public void success(Bitmap bitmap) {
                // The cache file name comes from the URL, so a cover that is already saved is
                // reused and not written again.
                String filePath = FileUtil.getCacheFileDir(mContext) + File.separator + FileUtil.splitForFileName(coverUrl);
                if (!FileUtil.isFileExists(filePath)) {
                    FileUtil.saveImage(filePath, bitmap, Bitmap.CompressFormat.PNG);
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putInt("type", type);
                bundle.putString("framePath", filePath);

                //背景类型附带原图信息
                if (type == Const.QQPLAY_TYPE_TAG_BG || type == Const.QQPLAY_TYPE_BG_FRAME) {
                    // Background types also pass the original cover URL and its attributes from
                    // the selected item.
                    bundle.putString("org_cover", list.get(currPosition).getOrg_cover());
                    bundle.putString("org_generalattr", list.get(currPosition).getOrg_generalattr());
                }

                // The host is told before the selection is redrawn, so only the chosen item shows
                // as selected after that.
                fragmentCallBack.successCallback(bundle, 301);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(i == currPosition);
                }
                frameAdapter.setNewData(list);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {
                // On failure only a toast appears: the selection is unchanged and the host gets
                // nothing.
                Toast.makeText(mContext, "出现异常，重新试试哦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        //重新获取数据
        PAGE = 1;
        // Page 1 again, so the response replaces the grid.
        setData(PAGE);
    }

    public boolean isAddFuncIcon() {
        return addFuncIcon;
    }

    /**
     * Returns this for chaining; it must be set before the first page loads to affect that page.
     */
    public DsFrameFragment setAddFuncIcon(boolean addFuncIcon) {
        this.addFuncIcon = addFuncIcon;
        return this;
    }

    /**
     * Keeps a page at three rows, so 4 columns give COUNT 12; call it before onActivityCreated so
     * the grid and its spacing use the new column count.
     */
    public DsFrameFragment setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        this.COUNT = spanCount * 3;
        return this;
    }
}
