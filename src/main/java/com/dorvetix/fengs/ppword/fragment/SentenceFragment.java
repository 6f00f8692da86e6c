/*
 * Loads sentence pages of COUNT items from one of two presenters and shows them in a
 * swipe-to-refresh list with load-more paging. onActivityCreated wires the presenters, adapter and
 * listeners, then asks for page 1. A swipe refresh resets page to 1 and scrolling to the end
 * raises it; both go through setData. Either presenter answers through showList, which replaces
 * the list for page 1 and appends for later pages. The page field is shared between request and
 * answer, so a failed load-more steps it back and the next attempt repeats the same page.
 */
package com.dorvetix.fengs.ppword.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.presenter.impl.GetHotshuoshuosPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.GetshuoshuosPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetHotshuoshuosView;
import com.dorvetix.fengs.mvp.view.GetshuoshuosView;

import java.util.ArrayList;
import java.util.List;

/**
 * 句子 page of the text editor: a paged list of ready-made sentences (category cateId, "0" =
 * the hot ones). Tapping one sends {text} to the host. Loads only once autoload is on.
 */
public class SentenceFragment extends BasemoreFragment implements GetshuoshuosView, GetHotshuoshuosView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page size sent to the presenters. A page shorter than this is taken as the last one.
     */
    private static final int COUNT = 15;

    private String cateId = "0";
    private int page = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private SentenceAdapter mAdapter;
    private GetshuoshuosPresenterImpl presenter;
    private GetHotshuoshuosPresenterImpl hotPresenter;

    /**
     * With autoload false the page starts idle: setData makes no request until the field is set
     * and refreshData() is called, as TextColorsFragment does when its tab is chosen. A null or
     * empty cateId falls back to "0".
     */
    public static SentenceFragment getInstance(String cateId, boolean autoload) {
        SentenceFragment fragment = new SentenceFragment();
        fragment.cateId = cateId == null || cateId.isEmpty() ? "0" : cateId;
        fragment.autoload = autoload;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sentence, container, false);
        mSwipeRefreshLayout = view.findViewById(R.id.a_swiperefreshlayout);
        mRecyclerView = view.findViewById(R.id.a_recyclerview);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new GetshuoshuosPresenterImpl(this);
        hotPresenter = new GetHotshuoshuosPresenterImpl(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SentenceAdapter(new ArrayList<GetshuoshuosData.ResultBean>());
        mAdapter.setEmptyView(getEmptyViewTop(mRecyclerView, getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetshuoshuosData.ResultBean bean = (GetshuoshuosData.ResultBean) adapter.getData().get(position);
                if (fragmentCallBack == null || bean == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("text", bean.getContent());
                fragmentCallBack.successCallback(bundle);
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setData(page);
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
        page = 1;
        setData(page);
    }

    private void setData(int pageIndex) {
        // Also stops the refresh spinner, so a swipe made while loading is off does not spin
        // forever.
        if (!autoload || presenter == null) {
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        if ("0".equals(cateId)) {
            // the hot presenter takes (type, page, count)
            hotPresenter.getshuoshuos(0, pageIndex, COUNT);
        } else {
            // A cateId that is not a number goes to the category presenter as 0, not to the hot
            // presenter. So "abc" requests category 0, while "0" itself goes to hotPresenter.
            int category;
            try {
                category = Integer.parseInt(cateId);
            } catch (NumberFormatException e) {
                category = 0;
            }
            presenter.getshuoshuos(category, pageIndex, COUNT);
        }
    }

    private void showList(List<GetshuoshuosData.ResultBean> list) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (list == null) list = new ArrayList<>();
        // page still holds the number that was requested, because setData does not change it.
        if (page == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // With COUNT 15, a page of 12 ends paging. Exactly 15 keeps it open, so one more request
        // may come back empty and end paging then.
        if (list.size() < COUNT) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadGetshuoshuosResult(List<GetshuoshuosData.ResultBean> list) {
        showList(list);
    }

    @Override
    public void loadGetHotShuoshuosResult(List<GetshuoshuosData.ResultBean> list) {
        showList(list);
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
        // A failed page 1 only stops the spinner. For later pages the footer shows the failure and
        // page steps back, so a retry after page 3 fails asks for 3 again, not 4.
        if (mAdapter != null && page > 1) {
            mAdapter.loadMoreFail();
            page--;
        }
    }

    @Override
    public void showFailure(String message) {
        super.showFailure(message);
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
        // Same recovery as showError, for failures reported as a message.
        if (mAdapter != null && page > 1) {
            mAdapter.loadMoreFail();
            page--;
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request; the error paths undo this if the request fails.
        page++;
        setData(page);
    }

    /** One sentence per row. */
    private static class SentenceAdapter extends BaseQuickAdapter<GetshuoshuosData.ResultBean, BaseViewHolder> {
        SentenceAdapter(List<GetshuoshuosData.ResultBean> data) {
            super(R.layout.item_sentence, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetshuoshuosData.ResultBean item) {
            helper.setText(R.id.tv_content, item.getContent());
        }
    }
}
