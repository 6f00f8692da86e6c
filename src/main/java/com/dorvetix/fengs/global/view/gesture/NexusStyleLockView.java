package com.dorvetix.fengs.global.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.sevenheaven.gesturelock.GestureLockView;

/**
 * One cell of the gesture grid in a flat style: a thin ring when untouched, a pink ring with a
 * filled centre dot when part of the gesture, red for a wrong gesture; a small arrow shows the
 * direction to the next selected cell.
 */
public class NexusStyleLockView extends GestureLockView {

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#FB3D68");
    private static final int COLOR_ERROR = Color.parseColor("#F44336");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrowPath = new Path();
    private final float mDensity;

    public NexusStyleLockView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void doDraw(LockerState state, Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2 * mDensity;
        if (radius <= 0) {
            return;
        }
        int color;
        switch (state) {
            case LOCKER_STATE_SELECTED:
                color = COLOR_SELECTED;
                break;
            case LOCKER_STATE_ERROR:
                color = COLOR_ERROR;
                break;
            default:
                color = COLOR_NORMAL;
                break;
        }
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // The centre dot is larger once the cell is part of a gesture.
        float dot = state == LockerState.LOCKER_STATE_NORMAL ? radius / 6f : radius / 3f;
        canvas.drawCircle(cx, cy, dot, mPaint);
    }

    @Override
    protected void doArrowDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float size = radius / 5f;
        float tip = radius * 0.75f;
        // Pointing right; the canvas is already turned to the arrow's direction.
        mArrowPath.reset();
        mArrowPath.moveTo(cx + tip, cy);
        mArrowPath.lineTo(cx + tip - size, cy - size);
        mArrowPath.lineTo(cx + tip - size, cy + size);
        mArrowPath.close();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getLockerState() == LockerState.LOCKER_STATE_ERROR ? COLOR_ERROR : COLOR_SELECTED);
        canvas.drawPath(mArrowPath, mPaint);
    }
}
