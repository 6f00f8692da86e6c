package com.dorvetix.fengs.global.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing around list items. With one value (space): every item gets it on its left, right and
 * bottom, and the first item also on its top. With a span count and four values: items of a grid
 * get top/bottom as given, the outer columns get left/right at the edges and the gaps between
 * columns are shared half and half.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private final boolean single;

    public SpacesItemDecoration(int space) {
        this.spanCount = 1;
        this.left = space;
        this.right = space;
        this.top = space;
        this.bottom = space;
        this.single = true;
    }

    public SpacesItemDecoration(int spanCount, int left, int right, int top, int bottom) {
        this.spanCount = spanCount;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.single = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (single) {
            outRect.left = left;
            outRect.right = right;
            outRect.bottom = bottom;
            if (position == 0) {
                outRect.top = top;
            }
            return;
        }
        int column = columnOf(view, position);
        outRect.left = column == 0 ? left : left / 2;
        outRect.right = column == spanCount - 1 ? right : right / 2;
        outRect.top = top;
        outRect.bottom = bottom;
    }

    private int columnOf(View view, int position) {
        Object lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex() % spanCount;
        }
        if (lp instanceof GridLayoutManager.LayoutParams) {
            return ((GridLayoutManager.LayoutParams) lp).getSpanIndex() % spanCount;
        }
        return position < 0 ? 0 : position % spanCount;
    }
}
