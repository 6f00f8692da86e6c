/*
 * Shows one class's list of items with pull-to-refresh, paged loading of COUNT items at a time,
 * copying and liking. Requests go through GetshuoshuosPresenterImpl. Results come back in
 * loadGetshuoshuosResult or in showError and showFailure, which share page, loadedPage,
 * mCurrentCounter and isErr to decide between replacing and appending and whether more pages
 * exist. Nothing is requested while autoload is false, so the parent sets it before calling
 * refreshData. A like tap records the item and its position, and loadAddlikesResult marks that
 * item liked in place.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.QshuoshuoAdapter;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.presenter.impl.AddlikesPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.GetshuoshuosPresenterImpl;
import com.dorvetix.fengs.mvp.view.AddlikesView;
import com.dorvetix.fengs.mvp.view.GetshuoshuosView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QshuoshuoListFragment extends BasemoreFragment implements GetshuoshuosView,
        AddlikesView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * page is the page being requested, COUNT the page size and PAGE the first page number; a
     * result for page PAGE replaces the list and any later page appends to it.
     */
    private int page = 1, COUNT = 10, PAGE = 1;
    // The last page that arrived; a failure only steps page back when it was a page request.
    private int loadedPage = 1;
    /**
     * 有数据时为列表 - 显示
     */
    @BindView(R.id.slist_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.slist_recyclerview)
    RecyclerView mRecyclerView;
    private QshuoshuoAdapter mAdapter;

    private String selectId;
    private final int selectPosition = -1;
    private final ArrayList<QlassesBean.ResultBean> resultList = new ArrayList<>();

    private int mCurrentCounter;
    private boolean isErr;
    private GetshuoshuosPresenterImpl getshuoshuosPresenterImpl;
    private AddlikesPresenterImpl addlikesPresenterImpl;
    /**
     * The item and adapter position of the last like tap, read back when the like result arrives;
     * the position stays -1 until a tap.
     */
    private GetshuoshuosData.ResultBean startSelectData;
    private int startSelectPosition = -1;
    private String uid;

    public QshuoshuoListFragment() {

    }

    public static QshuoshuoListFragment getInstance(String selectId, boolean autoload) {
        QshuoshuoListFragment sf = new QshuoshuoListFragment();
        sf.selectId = selectId;
        sf.autoload = autoload;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qshuoshuo_list, container, false);
        ButterKnife.bind(this, view);
        register();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both presenters must exist before initRecyclerview, since it ends in refreshData, which
        // calls the list presenter through setData.
        getshuoshuosPresenterImpl = new GetshuoshuosPresenterImpl(this);
        addlikesPresenterImpl = new AddlikesPresenterImpl(this);
        initRecyclerview();
        initListener();
    }

    private void initRecyclerview() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_middle)));
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new QshuoshuoAdapter(new ArrayList<>());

        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        refreshData();
    }

    @Override
    public void initData() {

    }

    /**
     * 刷新列表
     */
    @Override
    public void refreshData() {
        // The spinner is turned on through post, so the call runs from the view's message queue
        // rather than immediately.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        page = 1;
        setData(page);

    }

    /**
     * selectId must parse as an int. With autoload false the request is skipped and no result
     * callback follows.
     */
    private void setData(int mPage) {
        if (autoload) {
            getshuoshuosPresenterImpl.getshuoshuos(Integer.parseInt(selectId), mPage, COUNT);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void back(String msg){

        // Only the publish_back string triggers a reload from page one; any other String is
        // ignored.
        if(getString(R.string.publish_back).equals(msg)){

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
        // Same reset as refreshData, but without posting the spinner, since the swipe gesture
        // already shows it.
        page = PAGE;
        setData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // isErr is true after a successful load and false after an error. If the last page held
        // fewer than COUNT items, for example 7, the list is marked as ended. If the last load
        // failed, the load-more footer shows a failure and isErr is set true, so the next attempt
        // requests the failed page again. The 1000 ms delay runs before this check.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        page++;
                        setData(page);
                        // loadMoreComplete runs right after the request is sent, so the footer is
                        // released before the next page arrives.
                        mAdapter.loadMoreComplete();
                    } else {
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
        // Rolls back only a load-more. With loadedPage 2, a failed request for page 3 returns page
        // to 2, so the next try asks for 3 again; a failed refresh at page 1 leaves page alone.
        if (page > loadedPage) {
            page--;
        }
        // False here makes the next load-more attempt show the failure footer once before
        // requesting again.
        isErr = false;
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (page > loadedPage) {
            page--;
        }
        isErr = false;
    }

    @Override
    public void loadGetshuoshuosResult(List<GetshuoshuosData.ResultBean> resultList) {

        // The spinner may have been started by refreshData or by a swipe; either way it stops once
        // data arrives.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (page == PAGE) {
            mAdapter.setNewData(resultList);
        } else {
            mAdapter.addData(resultList);
        }
        // Recording the page that arrived lets the error handlers tell a failed load-more from a
        // failed refresh.
        loadedPage = page;

        isErr = true;
        mCurrentCounter = resultList.size();
        //检查根据后台返回的数据与当前定义的加载个数是否一致
        if (page == PAGE && mCurrentCounter == COUNT) {
            // Load-more is enabled only after a full first page: 10 items turns it on, while 7
            // leaves the list without a load-more footer.
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }

    }

    /**
     * ====================================== 事件与回调处理 ===================================== *
     */
    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
                // Both like and copy act on the item at the tapped adapter position.
                GetshuoshuosData.ResultBean resultsBean = (GetshuoshuosData.ResultBean) adapter.getData().get(postion);
                String content;
                switch (view.getId()) {
                    case R.id.ll_collect:
                        // The like request goes out only when LogicUtils.isLoginDialog returns
                        // true.
                        if(LogicUtils.isLoginDialog(getActivity())) {
                            startSelectData = resultsBean;
                            startSelectPosition = postion;
                            // An empty item id leaves -1 as the id sent, and a non-numeric id
                            // makes Integer.valueOf throw.
                            int selectId = -1;
                            if(!TextUtils.isEmpty(resultsBean.getId())&&resultsBean.getId()!=null){
                                selectId = Integer.valueOf(resultsBean.getId());
                            }
                            addlikesPresenterImpl.addlikes(selectId);

                        }

                        break;
                    case R.id.ll_copy:

                        // The copy icon is looked up inside the tapped child view, so the
                        // animation runs on that row's icon.
                        AnimUtil.animImageView((ImageView) view.findViewById(R.id.iv_copy), true);
                        content = resultsBean.getContent();
                        boolean flag = Utils.putTextIntoClip(getActivity(), content, content);
                        if (flag)
                            ToastUtils.showToast(mContext, getString(R.string.copy_shuoshuo));
                        break;

                }
            }
        });

    }

    @Override
    public void loadAddlikesResult(String success) {
        toast("收藏成功~");
        // With no recorded tap there is no item to update, so only the toast is shown.
        if(startSelectPosition==-1){
            return;
        }
        // The stored item is flagged as liked and written back at its position, so that row
        // rebinds.
        startSelectData.setLiked(1);
        mAdapter.setData(startSelectPosition,startSelectData);
    }
}
