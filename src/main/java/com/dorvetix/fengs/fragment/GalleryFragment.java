/*
 * Lists one category's picture sets page by page through GetImagesetsPresenterImpl, which answers
 * through loadGetImagesetsResult, showError or showFailure. page is the shared cursor: refreshData
 * and onRefresh reset it to 1, the load-more runnable advances it, and the error callbacks step it
 * back after a failed later page. mCurrentCounter and isErr, both set by the callbacks, decide
 * what the next load-more request does.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.SkinsDetActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.mvp.data.GetImagesetsData;
import com.dorvetix.fengs.mvp.presenter.impl.GetImagesetsPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetImagesetsView;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the gallery: the picture sets of a category (id "0" = all), COUNT per page, with
 * pull-to-refresh and load-more. The page requests data only while {@link #autoload} is on (the
 * host turns it on when the tab is first selected). Tapping a set opens its pictures
 * (SkinsDetActivity: preview and save).
 */
public class GalleryFragment extends BasemoreFragment implements GetImagesetsView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page size; only a result of exactly this many items lets load-more start or go on.
     */
    private static final int COUNT = 10;

    private String categoryId;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GalleryAdapter mAdapter;
    private GetImagesetsPresenterImpl getImagesetsPresenterImpl;
    private int page = 1;
    /**
     * Size of the last result; a value below COUNT means no further page is asked for.
     */
    private int mCurrentCounter;
    /**
     * Set true by every result and cleared by a page-1 error or by a failure before the views
     * exist; onLoadMoreRequested asks for the next page only while it is true.
     */
    private boolean isErr;

    /**
     * The values go both into fields and into the arguments bundle: the fields serve the first
     * creation, and the bundle brings them back when the system recreates the fragment through its
     * empty constructor.
     */
    public static GalleryFragment getInstance(String id, boolean autoload) {
        GalleryFragment fragment = new GalleryFragment();
        fragment.categoryId = id;
        fragment.autoload = autoload;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("autoload", autoload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null categoryId means the fields were lost, so they come back from the arguments;
        // autoload stays on if either source has it on.
        if (categoryId == null && getArguments() != null) {
            categoryId = getArguments().getString("id");
            autoload = autoload || getArguments().getBoolean("autoload");
        }
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        mRecyclerView = view.findViewById(R.id.g_recyclerview);
        mSwipeRefreshLayout = view.findViewById(R.id.g_swiperefreshlayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GalleryAdapter(new ArrayList<GetImagesetsData.ResultBean>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        getImagesetsPresenterImpl = new GetImagesetsPresenterImpl(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // getImgs may be null; copying into an ArrayList also suits putStringArrayList,
                // which takes an ArrayList.
                GetImagesetsData.ResultBean bean = (GetImagesetsData.ResultBean) adapter.getData().get(position);
                ArrayList<String> urls = new ArrayList<>();
                if (bean.getImgs() != null) {
                    urls.addAll(bean.getImgs());
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getTitle());
                bundle.putStringArrayList("urls", urls);
                startActivity(new Intent(getActivity(), SkinsDetActivity.class).putExtras(bundle));
            }
        });
        return view;
    }

    @Override
    public void initData() {
        refreshData();
    }

    /** Loads page 1 again, when the page may load and its views exist. */
    @Override
    public void refreshData() {
        // Before onCreateView the swipe layout is null, so a call then does nothing, as it does
        // while autoload is off.
        if (!autoload || mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        page = 1;
        setData(page);
    }

    private void setData(int page) {
        int category = 0;
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so both keep category 0.
            category = Integer.parseInt(categoryId);
        } catch (NumberFormatException e) {
            // a missing or odd id lists all sets
        }
        getImagesetsPresenterImpl.getImagesets(category, page, COUNT);
    }

    @Override
    public void onRefresh() {
        // With autoload off, a pull only stops the spinner the gesture started.
        if (!autoload) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        page = 1;
        setData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides after one second. A last result shorter than COUNT ends loading. Otherwise, with
        // isErr true, the next page is requested. Otherwise the footer shows failure and isErr is
        // set, so the next request, made from a tap on that footer, takes the next-page branch.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else if (isErr) {
                    page++;
                    setData(page);
                } else {
                    isErr = true;
                    mAdapter.loadMoreFail();
                }
            }
        }, 1000);
    }

    @Override
    public void loadGetImagesetsResult(List<GetImagesetsData.ResultBean> list) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Page 1 replaces the list, dropping anything appended before; later pages append and
        // close the load-more footer.
        if (page == 1) {
            mAdapter.setNewData(list);
            if (list.isEmpty()) {
                mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
            }
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        isErr = true;
        mCurrentCounter = list.size();
        // Only a full first page enables load-more: with COUNT 10, a first page of 10 enables it
        // and a first page of 7 never does.
        if (page == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Example: page 2 fails, so page returns to 1 and the footer shows failure. A tap then
            // runs onLoadMoreRequested, where mCurrentCounter is still 10 and isErr still true
            // from the page-1 result, so page becomes 2 again.
            if (page > 1) {
                // the fail footer's tap asks for this page again
                page--;
                mAdapter.loadMoreFail();
                return;
            }
        }
        // Reached for a page-1 failure or when the views are missing; the next load-more request
        // then shows the fail footer instead of loading.
        isErr = false;
    }

    @Override
    public void showFailure(String message) {
        super.showFailure(message);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (page > 1) {
                // the fail footer's tap asks for this page again
                page--;
                mAdapter.loadMoreFail();
                return;
            }
        }
        isErr = false;
    }

    /** A set: its title, its first three pictures and how many it holds. */
    private static class GalleryAdapter extends BaseQuickAdapter<GetImagesetsData.ResultBean, BaseViewHolder> {

        GalleryAdapter(List<GetImagesetsData.ResultBean> data) {
            super(R.layout.item_gallery, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetImagesetsData.ResultBean item) {
            // A null picture list counts as zero pictures; the count label shows the total, e.g. 5
            // pictures give "共5张".
            List<String> imgs = item.getImgs() == null ? new ArrayList<String>() : item.getImgs();
            helper.setText(R.id.tv_gallery_title, item.getTitle())
                    .setText(R.id.tv_gallery_count, "共" + imgs.size() + "张");
            int[] cells = {R.id.iv_gallery_1, R.id.iv_gallery_2, R.id.iv_gallery_3};
            for (int i = 0; i < cells.length; i++) {
                ImageView cell = helper.getView(cells[i]);
                // Cells beyond the picture count become INVISIBLE, keeping their space in the row;
                // a set of two hides only the third cell.
                if (i < imgs.size()) {
                    cell.setVisibility(View.VISIBLE);
                    XGlideUtils.glideCenterCrop(mContext, Utils.setUri(imgs.get(i)), cell);
                } else {
                    cell.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
