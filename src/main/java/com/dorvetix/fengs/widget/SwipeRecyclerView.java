/*
 * Puts a RecyclerView with a vertical linear layout manager inside a SwipeRefreshLayout that fills
 * this frame. Load-more is gated by the loadingMore flag, which complete(), a pull refresh or a
 * new adapter clears, and by a running refresh spinner. The adapter observer keeps the empty view
 * in step with the item count. The spinner and the load-more flag stay set until complete() is
 * called.
 */
package com.dorvetix.fengs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list with pull-to-refresh and load-more: a RecyclerView inside a SwipeRefreshLayout. Pulling
 * calls {@link OnLoadListener#onRefresh()}; scrolling to the last item calls
 * {@link OnLoadListener#onLoadMore()} while load-more is enabled, once until {@link #complete()}.
 * An empty view, when set, is shown while the adapter is missing or empty.
 */
public class SwipeRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private OnLoadListener onLoadListener;
    /**
     * Enabled by default; turning it off stops only onLoadMore, and pulling still refreshes.
     */
    private boolean loadMoreEnable = true;
    /**
     * Set just before onLoadMore is called; cleared by complete(), a pull refresh and setAdapter.
     */
    private boolean loadingMore;
    private View emptyView;

    /**
     * Rechecks emptiness on full changes, inserts and removals; item-changed and move events leave
     * the count unchanged and are not overridden.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // Callers may swap this through getRecyclerView(); atLastItem recognises
        // LinearLayoutManager and its subclasses and StaggeredGridLayoutManager, and any other
        // manager disables load-more.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // A pull resets loadingMore so a pending load-more does not block paging after the
        // refresh; without a listener the spinner is stopped at once, since nothing would call
        // complete().
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadingMore = false;
            if (onLoadListener != null) {
                onLoadListener.onRefresh();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only downward scrolls (dy > 0) count, so upward scrolls and layout passes that
                // report no scroll do not start a load-more.
                if (dy > 0 && atLastItem()) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    /** Ends a refresh or a load-more: the spinner stops and load-more may fire again. */
    public void complete() {
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so the old adapter no longer
        // drives the empty view.
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // A new adapter starts with no load-more pending.
        loadingMore = false;
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private boolean atLastItem() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (lm == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible position; the largest is used, and -1 remains
            // if the array is empty.
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = -1;
            for (int p : positions) {
                last = Math.max(last, p);
            }
        } else {
            return false;
        }
        // True when the last visible position is the last index, e.g. 19 with 20 items; -1 never
        // matches, since the count is at least 1 here.
        return last >= adapter.getItemCount() - 1;
    }

    private void loadMore() {
        // Skipped while load-more is disabled, while one is still pending, during a refresh, or
        // without a listener, so onLoadMore runs once until complete() resets the flag.
        if (!loadMoreEnable || loadingMore || swipeRefreshLayout.isRefreshing() || onLoadListener == null) {
            return;
        }
        // The flag is set before the call, so a listener that calls complete() synchronously
        // leaves load-more free to fire again.
        loadingMore = true;
        onLoadListener.onLoadMore();
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }
}
