// Stand-in for the sticker library's Sticker (com.xiaopo.flying.sticker, a fork of an unpublished build):
// one item on a StickerView, placed by its own matrix and drawn on an android.graphics Canvas.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {

    /** What a sticker shows; text stickers are copied by their text. */
    public enum STtype {
        DRAWABLE, TEXT
    }

    private final Matrix matrix = new Matrix();
    private boolean locked;
    private boolean initScale = true;
    private boolean editable;
    private boolean flippedHorizontally;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract Sticker setAlpha(int alpha);

    public STtype getSTtype() {
        return STtype.DRAWABLE;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix m) {
        matrix.set(m);
    }

    public boolean isLocked() {
        return locked;
    }

    /** A locked sticker is drawn but can't be picked, moved or deleted by touch. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isInitScale() {
        return initScale;
    }

    /** false: the sticker is added at its own size instead of being fitted to the view. */
    public void setInitScale(boolean initScale) {
        this.initScale = initScale;
    }

    public boolean isEditable() {
        return editable;
    }

    /** An editable sticker's left-bottom icon asks for an edit (onMoreStickerLBClicked) instead of a copy. */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Mirrors the content left-right about its own centre; the frame (and its corner icons) stays. */
    public void flipHorizontally() {
        flippedHorizontally = !flippedHorizontally;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    /** The placement matrix plus the mirror, for drawing the content. */
    protected Matrix getDrawMatrix() {
        Matrix m = new Matrix(matrix);
        if (flippedHorizontally) m.preScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        return m;
    }

    /** The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom. */
    public float[] getMappedCorners() {
        float w = getWidth(), h = getHeight();
        float[] pts = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(pts);
        return pts;
    }

    public PointF getMappedCenter() {
        float[] c = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inv = new Matrix();
        if (!matrix.invert(inv)) return false;
        float[] p = {x, y};
        inv.mapPoints(p);
        return new RectF(0, 0, getWidth(), getHeight()).contains(p[0], p[1]);
    }
}
