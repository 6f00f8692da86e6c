/*
 * Shows a pull-to-refresh list of categories loaded through GetcategorysPresenterImpl.
 * onCreateView inflates the layout and binds the two views; onActivityCreated then builds the
 * presenter, the list and the adapter, sends the first request and hooks up item clicks. Each
 * result arrives in loadGetcategorysResult, which stops the spinner and swaps in the whole list.
 * Pull-to-refresh (onRefresh) and refreshData both send the same request again through setData.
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
import com.dorvetix.fengs.adapter.ChoiceAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.mvp.data.GetcategorysData;
import com.dorvetix.fengs.mvp.presenter.impl.GetcategorysPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetcategorysView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFragment extends BaseFragment implements GetcategorysView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Takes no arguments, so every instance starts out the same way.
     */
    public static ChoiceFragment getInstance() {
        return new ChoiceFragment();
    }

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private ChoiceAdapter mAdapter;
    private GetcategorysPresenterImpl getcategorysPresenterImpl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice, container, false);
        // Fills the @BindView fields, so it has to run before any code touches mSwipeRefreshLayout
        // or mRecyclerView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //添加presenter
        getcategorysPresenterImpl = new GetcategorysPresenterImpl(this);
        // The presenter has to exist before setData calls it, and initRecyclerview has to run
        // before initListener, because the listener is set on mAdapter, which initRecyclerview
        // creates.
        initRecyclerview();
        setData();
        initListener();
    }

    /**
     * 初始化Listener事件
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter only holds the ResultBean lists handed to setNewData, so this cast
                // matches the item at the clicked position.
                GetcategorysData.ResultBean resultBean = (GetcategorysData.ResultBean) adapter.getData().get(position);
                // Stores the clicked item's title under "choice_title" and its id under "cateid".
                Bundle bundle = new Bundle();
                bundle.putString("choice_title", resultBean.getTitle());
                bundle.putInt("cateid",resultBean.getCateid());
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        // 解决数据加载完成后, 图片突然闪烁的问题。
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with an empty list; each result later replaces it through setNewData.
        mAdapter = new ChoiceAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(//设置SwipeRefreshLayout的主题色。
                getResources().getColor(R.color.colorAccent));
        // A pull gesture calls onRefresh below, which sends the request again.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadGetcategorysResult(List<GetcategorysData.ResultBean> newsAdDataList) {
        // The spinner only runs after a pull or refreshData, so the first load can arrive with
        // nothing to stop.
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // There is no paging, so every response replaces the whole list.
        mAdapter.setNewData(newsAdDataList);
    }

    @Override
    public void onRefresh() {
        setData();
    }

    /**
     * 开始调用接口数据
     */
    private void setData() {
        getcategorysPresenterImpl.getcategorys();
    }

    /**
     * 手动刷新
     */
    public void refreshData(){
        // post waits until the layout's message queue runs before showing the spinner, so it shows
        // even when called before layout. The request on the next line goes out at once.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
