// Stand-in for the GestureLock view of the gesture-lock library (com.sevenheaven.gesturelock):
// a square grid of depth x depth GestureLockView cells made by a GestureLockAdapter. The finger
// selects cells one by one; when it lifts, the selected ids are compared with the adapter's
// correct gesture and the OnGestureEventListener is told the outcome.
package com.sevenheaven.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GestureLock extends ViewGroup {

    /** Supplies the grid size, spacing, cell views and the gesture to match. */
    public interface GestureLockAdapter {
        /** Cells per row and per column. */
        int getDepth();

        /** Cell ids (row * depth + column) in drawing order that count as a match. */
        int[] getCorrectGestures();

        /** Wrong gestures in a row after which onUnmatchedExceedBoundary is called. */
        int getUnmatchedBoundary();

        /** Gap between neighbouring cells, in pixels. */
        int getBlockGapSize();

        /** A new cell view for the cell with the given id. */
        GestureLockView getGestureLockViewInstance(Context context, int position);
    }

    public interface OnGestureEventListener {
        /** A cell joined the gesture being drawn. */
        void onBlockSelected(int position);

        /** The finger lifted; matched tells whether the gesture equals the correct one. */
        void onGestureEvent(boolean matched);

        /** The number of wrong gestures in a row reached the adapter's boundary. */
        void onUnmatchedExceedBoundary();
    }

    private GestureLockAdapter mAdapter;
    private OnGestureEventListener mListener;
    private int mDepth;
    private int mGap;
    private final List<Integer> mSelected = new ArrayList<>();
    private int mUnmatchedCount;
    private boolean mError;
    private float mTouchX = -1, mTouchY = -1;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTmp = new Rect();

    public GestureLock(Context context) {
        this(context, null);
    }

    public GestureLock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(GestureLockAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mSelected.clear();
        mUnmatchedCount = 0;
        mError = false;
        if (adapter == null) {
            mDepth = 0;
            return;
        }
        mDepth = Math.max(1, adapter.getDepth());
        mGap = Math.max(0, adapter.getBlockGapSize());
        for (int i = 0; i < mDepth * mDepth; i++) {
            GestureLockView cell = adapter.getGestureLockViewInstance(getContext(), i);
            addView(cell);
        }
        requestLayout();
    }

    public void setOnGestureEventListener(OnGestureEventListener listener) {
        mListener = listener;
    }

    /** Drops the drawn gesture and shows every cell as untouched again. */
    public void clear() {
        mSelected.clear();
        mError = false;
        mTouchX = mTouchY = -1;
        for (int i = 0; i < getChildCount(); i++) {
            GestureLockView cell = (GestureLockView) getChildAt(i);
            cell.setLockerState(GestureLockView.LockerState.LOCKER_STATE_NORMAL);
            cell.setArrowDegree(-1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) size = h;
        else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) size = w;
        else size = Math.min(w, h);
        int cell = cellSize(size);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(size, size);
    }

    private int cellSize(int size) {
        if (mDepth == 0) return 0;
        return Math.max(0, (size - mGap * (mDepth - 1)) / mDepth);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(Math.min(r - l, b - t));
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mDepth, col = i % mDepth;
            int left = col * (cell + mGap), top = row * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    /** Id of the cell whose inner area holds the point, or -1. */
    private int cellAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int inset = v.getWidth() / 6;
            mTmp.set(v.getLeft() + inset, v.getTop() + inset, v.getRight() - inset, v.getBottom() - inset);
            if (mTmp.contains((int) x, (int) y)) return i;
        }
        return -1;
    }

    private void select(int id) {
        if (mSelected.contains(id)) return;
        if (!mSelected.isEmpty()) {
            View from = getChildAt(mSelected.get(mSelected.size() - 1));
            View to = getChildAt(id);
            double deg = Math.toDegrees(Math.atan2(to.getTop() - from.getTop(), to.getLeft() - from.getLeft()));
            ((GestureLockView) from).setArrowDegree((int) Math.round((deg + 360) % 360));
        }
        mSelected.add(id);
        ((GestureLockView) getChildAt(id)).setLockerState(GestureLockView.LockerState.LOCKER_STATE_SELECTED);
        if (mListener != null) mListener.onBlockSelected(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null || !isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clear();
                // fall through: the touched cell counts as the first one
            case MotionEvent.ACTION_MOVE:
                mTouchX = x;
                mTouchY = y;
                int id = cellAt(x, y);
                if (id >= 0) select(id);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mTouchX = mTouchY = -1;
                finishGesture();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clear();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finishGesture() {
        if (mSelected.isEmpty()) return;
        int[] correct = mAdapter.getCorrectGestures();
        boolean matched = correct != null && correct.length == mSelected.size();
        for (int i = 0; matched && i < correct.length; i++) {
            matched = correct[i] == mSelected.get(i);
        }
        boolean exceeded = false;
        if (matched) {
            mUnmatchedCount = 0;
        } else {
            mError = true;
            for (int i : mSelected) {
                ((GestureLockView) getChildAt(i)).setLockerState(GestureLockView.LockerState.LOCKER_STATE_ERROR);
            }
            // Only a stored gesture can be missed; with none there is nothing to count.
            if (correct != null && correct.length > 0) {
                mUnmatchedCount++;
                if (mUnmatchedCount >= mAdapter.getUnmatchedBoundary()) {
                    mUnmatchedCount = 0;
                    exceeded = true;
                }
            }
        }
        if (mListener != null) {
            mListener.onGestureEvent(matched);
            if (exceeded) mListener.onUnmatchedExceedBoundary();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected.isEmpty()) return;
        mLinePaint.setColor(mError ? Color.parseColor("#E53935") : Color.parseColor("#2196F3"));
        mLinePaint.setAlpha(160);
        View prev = null;
        for (int id : mSelected) {
            View v = getChildAt(id);
            if (prev != null) {
                canvas.drawLine(centerX(prev), centerY(prev), centerX(v), centerY(v), mLinePaint);
            }
            prev = v;
        }
        if (prev != null && mTouchX >= 0) {
            canvas.drawLine(centerX(prev), centerY(prev), mTouchX, mTouchY, mLinePaint);
        }
    }

    private static float centerX(View v) {
        return (v.getLeft() + v.getRight()) / 2f;
    }

    private static float centerY(View v) {
        return (v.getTop() + v.getBottom()) / 2f;
    }
}
