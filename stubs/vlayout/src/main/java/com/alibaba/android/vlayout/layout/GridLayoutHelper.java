/*
 * Stand-in for the vlayout API used by this app: GridLayoutHelper lays a section out in
 * spanCount equal columns; with auto-expand (the default) the items of a short last row share
 * the whole row, without it they keep their column width.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    private final int spanCount;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public int getItemSpanSize(int indexInSection, int itemCount, int totalSpans) {
        int column = totalSpans / spanCount;
        int lastRowItems = itemCount % spanCount;
        if (autoExpand && lastRowItems != 0 && indexInSection >= itemCount - lastRowItems) {
            int share = totalSpans / lastRowItems;
            // the last item takes what division leaves over, so the row is exactly full
            if (indexInSection == itemCount - 1) {
                return totalSpans - share * (lastRowItems - 1);
            }
            return share;
        }
        return column;
    }
}
