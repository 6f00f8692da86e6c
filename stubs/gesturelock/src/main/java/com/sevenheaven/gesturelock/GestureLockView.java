// Stand-in for the GestureLockView class of the gesture-lock library (com.sevenheaven.gesturelock):
// one cell of the GestureLock grid. Subclasses paint the cell for its state (doDraw) and the arrow
// that points to the next selected cell (doArrowDraw); this base class keeps the state and the
// arrow direction and calls them.
package com.sevenheaven.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public abstract class GestureLockView extends View {

    /** How a cell is shown: untouched, part of the current gesture, or part of a wrong gesture. */
    public enum LockerState {
        LOCKER_STATE_NORMAL, LOCKER_STATE_SELECTED, LOCKER_STATE_ERROR
    }

    private LockerState mState = LockerState.LOCKER_STATE_NORMAL;
    /** Direction of the arrow in degrees (0 points right, clockwise), or -1 for no arrow. */
    private int mArrowDegree = -1;

    public GestureLockView(Context context) {
        super(context);
    }

    public void setLockerState(LockerState state) {
        if (state != mState) {
            mState = state;
            invalidate();
        }
    }

    public LockerState getLockerState() {
        return mState;
    }

    public void setArrowDegree(int degree) {
        if (degree != mArrowDegree) {
            mArrowDegree = degree;
            invalidate();
        }
    }

    public int getArrowDegree() {
        return mArrowDegree;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        doDraw(mState, canvas);
        if (mArrowDegree >= 0) {
            int save = canvas.save();
            canvas.rotate(mArrowDegree, getWidth() / 2f, getHeight() / 2f);
            doArrowDraw(canvas);
            canvas.restoreToCount(save);
        }
    }

    /** Paints the cell for the given state. */
    protected abstract void doDraw(LockerState state, Canvas canvas);

    /** Paints the arrow pointing right (0 degrees); the canvas is already rotated to its direction. */
    protected abstract void doArrowDraw(Canvas canvas);
}
