/*
 * Shows a paged, pull-to-refresh list of entries for one typeid, with a reply action and a like
 * action on each row. Each response from MptopPresenterImpl is converted into MpAdData objects in
 * loadMptopResult. When LogicUtils.isVip returns true, setAdapter shows them and updates the
 * paging state. showError and showFailure stop the spinner and, if a load-more request failed,
 * step page back. Likes go through MpgoodPresenterImpl, and the select* fields keep the tapped row
 * until loadMpgoodResult updates it. A CQYBean event with a matching typeid scrolls the list to
 * the top.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.CqyListAdapter;
import com.dorvetix.fengs.event.CQYBean;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.mvp.data.MpAdData;
import com.dorvetix.fengs.mvp.data.MptopData;
import com.dorvetix.fengs.mvp.presenter.impl.MpgoodPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.MptopPresenterImpl;
import com.dorvetix.fengs.mvp.view.MpgoodView;
import com.dorvetix.fengs.mvp.view.MptopView;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CqyListFragment extends BaseFragment implements
        MptopView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        MpgoodView {
    @BindView(R.id.cqy_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.cqy_swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;

    private static final String TAG = "CqyListFragment";

    private CqyListAdapter mAdapter;

    //加载数据
    private final List<MptopData.ResultBean> list = new ArrayList<>();
    private MptopPresenterImpl mptopPresenterImpl;
    private MpgoodPresenterImpl mpgoodPresenterImpl;
    /**
     * The page number sent in the next request, counting from 1. PAGE is the first page, used to
     * choose between replacing the list and appending to it.
     */
    private int page = 1;
    private final int COUNT = 10;
    private final int PAGE = 1;
    /**
     * getInstance sets this field and also the "typeid" argument. onCreateView reads it back from
     * the arguments, which Android restores when the fragment is recreated.
     */
    private String typeid;
    /**
     * Read again from preferences before each list request and each like.
     */
    private String uid;

    //加载更多项
    private boolean isErr;
    private int mCurrentCounter;
    /**
     * True from the moment a load-more request is sent until setAdapter or an error handler runs.
     * The error handlers use it to know whether to undo page++.
     */
    private boolean isLoadingMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cqy_list, container, false);
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            typeid = getArguments().getString("typeid");
        }
        // Needed for scrollTo to get events. It is paired with unregister in onDestroy.
        register();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        // 解决数据加载完成后, 图片突然闪烁的问题。
        ((DefaultItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new CqyListAdapter(new ArrayList<>());
        mRecyclerview.setAdapter(mAdapter);
        mSwiperefreshlayout.setColorSchemeColors(
                getResources().getColor(R.color.colorAccent));
        //初始化presenter
        mptopPresenterImpl = new MptopPresenterImpl(this);
        // Both presenters report back to this fragment, one through MptopView and one through
        // MpgoodView.
        mpgoodPresenterImpl = new MpgoodPresenterImpl(this);
        //初始化Listener
        setListener();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
    }

    public static CqyListFragment getInstance(String typeid) {
        CqyListFragment fragment = new CqyListFragment();
        fragment.typeid = typeid;
        Bundle args = new Bundle();
        args.putString("typeid", typeid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // post shows the spinner once the layout's message queue runs. Page 1 is requested at
        // once.
        mSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                mSwiperefreshlayout.setRefreshing(true);
            }
        });
        page = 1;
        setData(page);
        // Pull-to-refresh only starts working after the first request has been sent.
        mSwiperefreshlayout.setOnRefreshListener(this);
        isFirst = false;
    }

    //page 页数
    private void setData(int page) {
        uid = (String) SPUtils.get(getActivity(), "_User", "uid", "");
        // Requests page `page` of COUNT items for typeid. The last argument is passed as 0.
        mptopPresenterImpl.mptop(typeid, uid, page, COUNT, 0);
    }

    @Override
    public void onRefresh() {
        page = 1;
        setData(page);
    }


    @Override
    public void onLoadMoreRequested() {
        // Waits 1000 ms before acting. Example: the last response had 10 items and isErr is true,
        // so page goes from 2 to 3, isLoadingMore is set and page 3 is requested. setAdapter or an
        // error handler ends the footer state later. A response of fewer than 10 items leads to
        // loadMoreEnd instead.
        mRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                } else {
                    // isErr is false only after an error handler has run. Example: page 3 fails,
                    // page goes back to 2 and isErr becomes false. The next request shows
                    // loadMoreFail and sets isErr back to true, so the retry after that fetches
                    // page 3 again.
                    if (isErr) {
                        //成功获取更多数据
                        page++;
                        isLoadingMore = true;
                        setData(page);
                    } else {
                        //获取更多数据失败
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }

            }
        }, 1000);
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // 关闭刷新
        if (mSwiperefreshlayout.isRefreshing()) {
            mSwiperefreshlayout.setRefreshing(false);
        }
        // Makes the next onLoadMoreRequested show a failure instead of fetching.
        isErr = false;
        if (isLoadingMore) {
            isLoadingMore = false;
            // Undoes the page++ from onLoadMoreRequested, so a retry asks for the same page again.
            page--;
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showFailure(String msg) {
        // Does the same as showError for failures reported as a message.
        super.showFailure(msg);
        // 关闭刷新
        if (mSwiperefreshlayout.isRefreshing()) {
            mSwiperefreshlayout.setRefreshing(false);
        }
        isErr = false;
        if (isLoadingMore) {
            isLoadingMore = false;
            page--;
            mAdapter.loadMoreComplete();
        }
    }

    //数据正常加载
    private List<MpAdData> mpAdDataList;
    @Override
    public void loadMptopResult(List<MptopData.ResultBean> mptopData) {
        if(mSwiperefreshlayout.isRefreshing()){
            //关闭刷新
            mSwiperefreshlayout.setRefreshing(false);
        }
        mpAdDataList = new ArrayList<>();
        // Copies each ResultBean field by field into an MpAdData, including a new ModuleBean built
        // from the nested module. The adapter and the click handlers work with MpAdData.
        for (MptopData.ResultBean data : mptopData) {
            MpAdData mp = new MpAdData();
            mp.setId(data.getId());
            mp.setBindqq(data.getBindqq());
            MpAdData.ModuleBean moduleBean = new MpAdData.ModuleBean();
            moduleBean.setIcon(data.getModule().getIcon());
            moduleBean.setId(data.getModule().getId());
            moduleBean.setName(data.getModule().getName());
            mp.setModule(moduleBean);
            mp.setAvatars(data.getAvatars());
            mp.setNickname(data.getNickname());
            mp.setGender(data.getGender());
            mp.setGood(data.getGood());
            mp.setQq(data.getQq());
            mp.setOwnid(data.getOwnid());
            mp.setOwnlink(data.getOwnlink());
            mp.setDesc(data.getDesc());
            mp.setIs_top(data.getIs_top());
            mp.setUpdated_at(data.getUpdated_at());
            mp.setIs_good(data.isIs_good());
            mp.setPhotos(data.getPhotos());
            mpAdDataList.add(mp);
        }

        //判断是不是VIP用户
        if (LogicUtils.isVip(getContext())) {
            // A response reaches the adapter and the paging state only when isVip returns true.
            // Otherwise it stops here, with only the spinner stopped.
            setAdapter();
        }
    }

    /**
     * 填充适配器
     */
    private void setAdapter() {
        //设置数据和加载更多
        if (page == PAGE) {
            // Page 1 replaces the list; later pages are appended.
            mAdapter.setNewData(mpAdDataList);
        } else {
            mAdapter.addData(mpAdDataList);
        }
        //显示空视图
        if(mpAdDataList.size() == 0){
            // Runs on any empty response, whatever the page.
            mAdapter.setEmptyView(getEmptyView(mRecyclerview,getString(R.string.empty_tv)));
        }
        //同时还是多个加载更多
        isErr = true;
        // Example: 10 items keeps paging open, while 4 items make the next onLoadMoreRequested
        // call loadMoreEnd.
        mCurrentCounter = mpAdDataList.size();
        isLoadingMore = false;
        // Ends the footer's loading state for both first-page loads and load-more loads.
        mAdapter.loadMoreComplete();
        // Attached on every first-page load, whatever its size. Short pages are handled later by
        // the mCurrentCounter check in onLoadMoreRequested.
        if (PAGE == page) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        }
    }

    /**
     * 初始化Listener
     */
    private void setListener() {

        //Item 组件点击控制
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cqy_hf_rl:
                        //有QQ号则跳转到QQ聊天界面，否则打开网页
                        MpAdData mpAdDataHf = (MpAdData) adapter.getData().get(position);
                        String qq = mpAdDataHf.getQq();
                        // A null or empty QQ number opens the row's ownlink as a web page.
                        // Otherwise the QQ chat is opened, and any exception from that attempt is
                        // caught and dropped.
                        if (qq == null || "".equals(qq)) {
                            IntentUtils.toWebHf(getContext(), "", mpAdDataHf.getOwnlink());
                        } else {
                            try {
                                IntentUtils.startHfQQ(getContext(), qq);
                            } catch (Exception e) {
                                //启动QQ失败时忽略
                            }
                        }
                        break;
                    case R.id.cqy_zan_rl:
                        //点赞
                        uid = (String) SPUtils.get(getActivity(), "_User", "uid", "");
                        MpAdData mpAdDataZan = (MpAdData) adapter.getData().get(position);
                        // The like request is only sent when isLoginDialog returns true; otherwise
                        // the tap does nothing more.
                        if (LogicUtils.isLoginDialog(getActivity())) {
                            // Only one pending like is tracked, so a second tap before the
                            // response comes back overwrites these fields.
                            selectPosition = position;
                            selectId = mpAdDataZan.getId();
                            selectData = mpAdDataZan;
                            mpgoodPresenterImpl.mpgood(selectId, uid);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 点赞相关数据
     */
    private String selectId;
    /**
     * Set when a like is tapped and read in loadMpgoodResult. selectData is the same object that
     * sits in the adapter's list.
     */
    private MpAdData selectData;
    private int selectPosition;

    @Override
    public void loadMpgoodResult(String response) {
        //就假定它点赞成功
        selectData.setIs_good(true);
        // good is stored as a string, so it is parsed, increased and turned back into a string:
        // "12" becomes "13". A value that is not a number throws NumberFormatException.
        selectData.setGood(Integer.parseInt(selectData.getGood()) + 1 + "");
        // Puts the updated object back at the tapped position so that row redraws.
        mAdapter.setData(selectPosition, selectData);
    }

    // 收到Event事件
    @Subscribe
    public void scrollTo(CQYBean data){
        if (data == null){
            return;
        }
        String targetTypeId = data.getTypeid();
        // Every list gets this event, but only the one whose typeid matches scrolls.
        if (typeid.equals(targetTypeId)){
            // Skips the scroll while no view is bound.
            if (mRecyclerview != null){
                mRecyclerview.scrollToPosition(0);
            }
        }
    }

    public static int ITEMS_PER_AD = 5;
    public static int FIRST_AD_POSITION = 5;
    public static int AD_COUNT = 5;
}
