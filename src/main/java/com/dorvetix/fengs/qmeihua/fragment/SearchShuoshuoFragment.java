/*
 * Searches shuoshuo entries for a keyword and type and shows them in a pull-to-refresh list that
 * loads ten at a time. First setup and pull-to-refresh reset page to 1 and ask SearchPresenterImpl
 * for that page. Results come back through searchShuoshuosSuccess, and errors come back through
 * showError or showFailure. The fields page, loadedPage, mCurrentCounter and isErr carry state
 * from those callbacks to onLoadMoreRequested, which decides whether another page is fetched. Row
 * buttons either copy an entry's text or send a like through AddlikesPresenterImpl, whose result
 * marks the remembered row as liked.
 */
package com.dorvetix.fengs.qmeihua.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.QshuoshuoAdapter;
import com.dorvetix.fengs.global.base.SearchBaseFragment;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.presenter.impl.AddlikesPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.SearchPresenterImpl;
import com.dorvetix.fengs.mvp.view.AddlikesView;
import com.dorvetix.fengs.mvp.view.SearchAllView;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchShuoshuoFragment extends SearchBaseFragment implements SearchAllView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, AddlikesView {

    @BindView(R.id.slist_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.slist_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page number of the most recent request; 1 means the result replaces the list rather than
     * being appended.
     */
    private int page = 1;
    /**
     * Last page whose result arrived. Load more asks for the page after it.
     */
    private int loadedPage = 1;
    /**
     * Size of the last successful result; a value below COUNT tells onLoadMoreRequested there is
     * nothing more to fetch. Errors leave it unchanged.
     */
    private int mCurrentCounter;
    /**
     * Set true by each successful result and false by showError or showFailure;
     * onLoadMoreRequested fetches the next page only while it is true.
     */
    private boolean isErr;
    /**
     * Page size sent with every request and compared with each result's size.
     */
    private final int COUNT = 10;
    private QshuoshuoAdapter mAdapter;
    private SearchPresenterImpl searchPresenterImpl;
    private Integer type;
    /**
     * Item and adapter position of the last like request, kept until loadAddlikesResult updates
     * that row; the position stays -1 until a like is sent.
     */
    private GetshuoshuosData.ResultBean startSelectData;
    private AddlikesPresenterImpl addlikesPresenterImpl;
    private int startSelectPosition = -1;

    /**
     * With autoload false, refreshData and onRefresh send no search request from this fragment.
     */
    public static SearchShuoshuoFragment getInstance(String keywords, Integer type, boolean autoload) {
        SearchShuoshuoFragment instance = new SearchShuoshuoFragment();
        instance.keyword = keywords;
        instance.type = type;
        instance.autoload = autoload;
        return instance;
    }

    @Override
    public void initData() {

    }

    @Override
    public void searchShuoshuosSuccess(List<GetshuoshuosData.ResultBean> resultBeans) {
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        if (resultBeans.size() == 0) mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        // Page 1 replaces the whole list, so a refresh drops earlier pages; later pages are
        // appended.
        if (page == 1) {
            mAdapter.setNewData(resultBeans);
        } else {
            mAdapter.addData(resultBeans);
        }
        isErr = true;
        // The page is recorded only on success, so a failed request does not move loadedPage
        // forward.
        loadedPage = page;
        mCurrentCounter = resultBeans.size();
        // Load more is installed only when the first page came back full. For example, 10 items
        // installs it, but a first page of 6 does not.
        if (page == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
    }

    @Override
    public void searchAvatarsSuccess(List<GetAvatarsData.ResultBean> list) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mh_fragment_qshuoshuo, container, false);
        ButterKnife.bind(this, root);
        return root;

    }

    /**
     * Presenters must exist before initRecyclerview, because it ends in refreshData, which may
     * call searchPresenterImpl at once; initListener needs the adapter created there.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchPresenterImpl = new SearchPresenterImpl(this);
        addlikesPresenterImpl = new AddlikesPresenterImpl(this);
        initRecyclerview();
        initListener();
    }

    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_middle)));
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new QshuoshuoAdapter(new ArrayList<GetshuoshuosData.ResultBean>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        refreshData();
    }

    @Override
    public void refreshData() {
        // Posted so the spinner state is set once the layout has run; the request below is sent
        // without waiting for it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(autoload);
            }
        });
        page = 1;
        setData(page);
    }

    /**
     * Every fetch passes through here; with autoload false nothing is requested and the spinner,
     * set from autoload, stays off.
     */
    private void setData(int page) {
        if (autoload)
            searchPresenterImpl.searchShuoshuos(keyword, type, page, COUNT);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregister();
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(autoload);
        page = 1;
        setData(page);
    }

    @Override
    public void onLoadMoreRequested() {

        // The check runs after a one-second delay and reads whatever state the latest result or
        // error left behind.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: page 1 returned 10 items, so load more asks for page 2. Page 2 returns
                // 7, so the next call ends loading instead of asking for page 3.
                if (mCurrentCounter < COUNT) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        //成功获取更多数据
                        page = loadedPage + 1;
                        setData(page);
                        // The end-of-list spinner is closed at once; the new rows arrive later
                        // through searchShuoshuosSuccess.
                        mAdapter.loadMoreComplete();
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
    public void showError(Throwable throwable) {
        super.showError(throwable);
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        // Marks the last request as failed, so the next load-more call reports failure instead of
        // fetching.
        isErr = false;
    }

    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        isErr = false;
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's item is read from the adapter's current data by position.
                GetshuoshuosData.ResultBean item = (GetshuoshuosData.ResultBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_collect:
                        // A like is sent only when isLoginDialog returns true.
                        if (LogicUtils.isLoginDialog(getActivity())) {
                            startSelectData = item;
                            startSelectPosition = position;
                            int id;
                            // A null or empty id is sent as -1; a non-numeric id makes
                            // Integer.valueOf throw NumberFormatException.
                            if (!TextUtils.isEmpty(item.getId())&&item.getId()!=null){
                                id = Integer.valueOf(item.getId());
                            }else {
                                id=-1;
                            }
                            addlikesPresenterImpl.addlikes(id);
                        }
                        break;
                    case R.id.ll_copy:
                        String content = item.getContent();
                        // The toast is shown only when putTextIntoClip returns true.
                        if (Utils.putTextIntoClip(mContext, content, content)) {
                            toast(getString(R.string.copy_shuoshuo));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void loadAddlikesResult(String data) {
        toast("收藏成功~");
        // -1 means no like has been sent from this fragment, so there is no row to update.
        if (startSelectPosition == -1) {
            return;
        }
        // Changes the stored item itself and puts it back at the remembered position so the row
        // shows the liked state.
        startSelectData.setLiked(1);
        mAdapter.setData(startSelectPosition, startSelectData);
    }
}
