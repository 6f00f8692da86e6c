/*
 * Shows a vertical list of hot posts for the category in selectId, below a fixed header, loading
 * ten per page through GetHotshuoshuosPresenterImpl, which reports back through this fragment's
 * view callbacks. A post can be collected through AddlikesPresenterImpl, after which the tapped
 * row is marked liked, or copied to the clipboard. The list reloads on creation, on swipe, and
 * when an EventBus string event equal to the publish_back text arrives; the subscription lasts
 * from onCreateView to onDestroyView. page, loadedPage, mCurrentCounter and isErr carry paging
 * state between the result and error callbacks and onLoadMoreRequested.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorvetix.fengs.adapter.ChoiceListAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.presenter.impl.AddlikesPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.GetHotshuoshuosPresenterImpl;
import com.dorvetix.fengs.mvp.view.AddlikesView;
import com.dorvetix.fengs.mvp.view.GetHotshuoshuosView;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QhotshuoshuoFragment extends BaseFragment implements GetHotshuoshuosView, AddlikesView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private ChoiceListAdapter mAdapter;
    private String selectId;
    private AddlikesPresenterImpl addlikesPresenterImpl;
    private GetHotshuoshuosPresenterImpl getHotshuoshuosPresenterImpl;
    private GetshuoshuosData.ResultBean startSelectData;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * selectId is also stored in the arguments, so onActivityCreated can restore it when the field
     * is null.
     */
    public static QhotshuoshuoFragment getInstance(String selectId) {
        QhotshuoshuoFragment qclassFragment = new QhotshuoshuoFragment();
        qclassFragment.selectId = selectId;
        Bundle args = new Bundle();
        args.putString("selectId", selectId);
        qclassFragment.setArguments(args);
        return qclassFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hotshuos, container, false);
        ButterKnife.bind(this, v);
        // Paired with unregister in onDestroyView; while registered, back receives string events.
        register();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (selectId == null && getArguments() != null) {
            selectId = getArguments().getString("selectId");
        }
        // Both presenters take this fragment as their view and report to
        // loadGetHotShuoshuosResult, loadAddlikesResult, showError and showFailure.
        getHotshuoshuosPresenterImpl = new GetHotshuoshuosPresenterImpl(this);
        addlikesPresenterImpl = new AddlikesPresenterImpl(this);
        initRecyclerview();
        initListener();
    }

    /**
     * Page of the latest request; loadedPage holds the last page that actually arrived.
     */
    private int page = 1;
    private int loadedPage = 1;
    /**
     * Page size; a result of exactly 10 items is taken to mean another page may exist.
     */
    private final int COUNT = 10;
    private final int PAGE = 1;
    private final int selectPosition = -1;
    private final ArrayList<QlassesBean.ResultBean> resultList = new ArrayList<>();

    private int startSelectPosition = -1;

    private void initRecyclerview() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_middle)));
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new ChoiceListAdapter(new ArrayList<>());

        // The parent is passed only to supply layout params, and attachToRoot is false, so the
        // header is attached through the adapter.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_hotshuoshuo_head, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headView);

        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        refreshData();
    }

    public void refreshData() {
        /*
         * 自动刷新 SwipiRefreshLayout 小技巧
         * */
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // With page at 1, the result replaces the list instead of appending to it.
        page = PAGE;
        //调用获取热点数据
        setData(PAGE);
    }

    /**
     * selectId must hold a decimal integer, because Integer.parseInt throws on null or on any
     * other text.
     */
    private void setData(int pageNo) {
        //调用获取热点数据
        getHotshuoshuosPresenterImpl.getshuoshuos(Integer.parseInt(selectId), pageNo, COUNT);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void back(String str){
        // Only the string matching publish_back triggers a reload; other string events are
        // ignored.
        if (getString(R.string.publish_back).equals(str)){
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregister();
    }

    @Override
    public void onRefresh() {
        // The swipe already shows the spinner, so only the page is reset and requested.
        page = PAGE;
        setData(page);
    }

    private int mCurrentCounter;
    private boolean isErr;

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a one-second delay, a short last page ends loading; otherwise the next
                // page is requested if the previous request succeeded.
                if (mCurrentCounter < COUNT) {
                    //数据没占满
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        // Counting from loadedPage rather than page means a failed page is
                        // requested again: with page 2 loaded and page 3 failed, the next attempt
                        // still asks for page 3.
                        page = loadedPage + 1;
                        setData(page);
                        mAdapter.loadMoreComplete();
                    } else {
                        // After one reported failure, isErr is set back to true so the next
                        // attempt sends a request.
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }


    @Override
    public void showError(Throwable msg) {
        super.showError(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Clearing isErr makes the next load-more report a failure instead of requesting another
        // page.
        isErr = false;
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        isErr = false;
    }

    private void initListener() {

        //条目元素点击监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GetshuoshuosData.ResultBean bean = (GetshuoshuosData.ResultBean) adapter.getData().get(position);

                switch (view.getId()) {
                    case  R.id.ll_collect:
                        //收藏碎碎念点赞回调
                        if (LogicUtils.isLoginDialog(getActivity())) {
                            // The bean and its position are kept so that loadAddlikesResult can
                            // update the same row once the server confirms.
                            startSelectData = bean;
                            startSelectPosition = position;
                            int id;
                            // An empty or null id is sent as -1 instead of being parsed.
                            if (TextUtils.isEmpty(bean.getId()) || bean.getId() == null) {
                                id = -1;
                            } else {
                                id = Integer.valueOf(bean.getId());
                            }
                            addlikesPresenterImpl.addlikes(id);
                        }

                        break;
                    case R.id.ll_cate:
                        Bundle bundle = new Bundle();
                        bundle.putString("choice_title", bean.getCatname());
                        bundle.putInt("cateid", bean.getCateid());

                        break;

                    case R.id.ll_copy:
                        String content = bean.getContent();
                        // The toast shows only when the clipboard helper reports success.
                        if (Utils.putTextIntoClip(getActivity(), content, content)) {
                            toast(getString(R.string.copy_shuoshuo));
                        }
                        break;

                    default:
                        break;
                }

            }
        });


    }

    @Override
    public void loadAddlikesResult(String msg) {
        toast("收藏成功~");
        // startSelectPosition stays -1 until a collect tap, so a result that arrives before any
        // such tap only shows the toast.
        if (startSelectPosition == -1) {
            return;
        }
        // The stored bean is marked liked and written back at the same position, so that row is
        // refreshed.
        startSelectData.setLiked(1);
        mAdapter.setData(startSelectPosition, startSelectData);
    }

    @Override
    public void loadGetHotShuoshuosResult(List<GetshuoshuosData.ResultBean> list) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Page 1 replaces the list; later pages are appended.
        if (page == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // loadedPage is recorded only here, on success, which lets a failed load-more retry the
        // same page.
        loadedPage = page;

        isErr = true;
        mCurrentCounter = list.size();
        // Load-more is attached only after a full first page of 10 items; a shorter first page is
        // never paged further.
        if (page == 1) {
            /**
             *  设置RecyclerView的setOnLoadMoreListener监听
             */
            if (mCurrentCounter == COUNT) {
                mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            }
        }
    }

    @Override
    public void initData() {

    }
}
