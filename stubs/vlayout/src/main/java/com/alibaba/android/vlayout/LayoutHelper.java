/*
 * Stand-in for the vlayout API used by this app: LayoutHelper, how one section of a
 * DelegateAdapter lays out its items on the VirtualLayoutManager's grid (span share of each item
 * and an optional section background colour).
 */
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    private int bgColor;

    /** Number of columns of this section (1 = one item per row). */
    public abstract int getSpanCount();

    /**
     * Grid spans item indexInSection (of itemCount) takes in a row of totalSpans spans, where
     * totalSpans is a multiple of getSpanCount().
     */
    public int getItemSpanSize(int indexInSection, int itemCount, int totalSpans) {
        return totalSpans / getSpanCount();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
