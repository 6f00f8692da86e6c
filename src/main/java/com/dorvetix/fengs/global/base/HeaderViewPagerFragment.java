package com.dorvetix.fengs.global.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list page placed in a pager under a scrolling header: it names the view that scrolls, so the
 * header can follow it.
 */
public abstract class HeaderViewPagerFragment extends BaseFragment {

    /** The view (usually the list) whose scrolling drives the header. */
    public abstract View getScrollableView();

    /** Empty view whose text sits at the top, under the header. */
    public View getEmptyViewTop(RecyclerView recyclerView, String text) {
        return BaseViews.emptyViewTop(recyclerView, text);
    }
}
