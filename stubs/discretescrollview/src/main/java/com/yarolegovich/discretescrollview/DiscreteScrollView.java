/*
 * Stand-in for the DiscreteScrollView API used by this app: DiscreteScrollView, a horizontal
 * RecyclerView that snaps one item at a time to its centre (the first and last items can be
 * centred too), animates each snap over setItemTransitionTimeMillis, lets an item transformer
 * restyle items by their distance from the centre, and tells OnItemChangedListeners which adapter
 * position is centred whenever that changes.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        /** holder is null when the centred item has no view (e.g. the list is empty). */
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final CenterSnapHelper snapHelper = new CenterSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int transitionTimeMillis = 150;
    private int currentPosition = NO_POSITION;
    private boolean paddingSet;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setHasFixedSize(true);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransform();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransform();
    }

    /** How long one snap to the next item takes. */
    public void setItemTransitionTimeMillis(int millis) {
        this.transitionTimeMillis = millis;
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!paddingSet && getChildCount() > 0 && getWidth() > 0) {
            // side padding of half the free space lets any item, the first and last included, sit
            // in the centre; a position scrolled to is then laid out centred
            paddingSet = true;
            final int pad = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            final int first = layoutManager.findFirstVisibleItemPosition();
            post(new Runnable() {
                @Override
                public void run() {
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                    layoutManager.scrollToPositionWithOffset(first, 0);
                }
            });
            return;
        }
        applyItemTransform();
        if (currentPosition == NO_POSITION && getChildCount() > 0 && paddingSet) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateCurrentItem();
                }
            });
        }
    }

    private void applyItemTransform() {
        if (itemTransformer == null) return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float width = Math.max(1, child.getWidth());
            itemTransformer.transformItem(child, (childCenter - center) / width);
        }
    }

    @SuppressWarnings("unchecked")
    private void updateCurrentItem() {
        View snap = snapHelper.findSnapView(layoutManager);
        if (snap == null) return;
        int position = layoutManager.getPosition(snap);
        if (position == currentPosition) return;
        currentPosition = position;
        ViewHolder holder = getChildViewHolder(snap);
        for (OnItemChangedListener listener : itemChangedListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    /** Centre snapping whose animation lasts the item transition time. */
    private class CenterSnapHelper extends PagerSnapHelper {
        @Nullable
        @Override
        protected SmoothScroller createScroller(@NonNull final LayoutManager lm) {
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                    int[] distances = calculateDistanceToFinalSnap(lm, targetView);
                    if (distances == null) return;
                    action.update(distances[0], distances[1], transitionTimeMillis, new DecelerateInterpolator());
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 100f / displayMetrics.densityDpi;
                }
            };
        }
    }
}
