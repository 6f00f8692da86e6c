// Stand-in for com.js.photosdk.operate.ImageObject (the app's local photo SDK): a picture placed on an
// OperateView, kept as its own copy of the source bitmap (the caller may recycle its bitmap) plus
// centre position, scale and rotation. It draws itself and answers whether a point lies on it.
package com.js.photosdk.operate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

public class ImageObject {

    public enum ObjectType {
        IMAGE, TEXT, TAG
    }

    protected Bitmap srcBm;
    protected final PointF position = new PointF();
    protected float scale = 1f;
    protected float rotation;
    protected boolean isNew = true;
    protected final ObjectType objectType;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ImageObject(Bitmap srcBm, float centerX, float centerY) {
        this(srcBm, centerX, centerY, ObjectType.IMAGE);
    }

    protected ImageObject(Bitmap srcBm, float centerX, float centerY, ObjectType type) {
        this.srcBm = srcBm == null ? null : srcBm.copy(srcBm.getConfig(), false);
        this.position.set(centerX, centerY);
        this.objectType = type;
    }

    public Bitmap getSrcBm() {
        return srcBm;
    }

    /** Centre of the object in view pixels. */
    public Point getPoint() {
        return new Point(Math.round(position.x), Math.round(position.y));
    }

    public PointF getPosition() {
        return new PointF(position.x, position.y);
    }

    public void setPosition(PointF p) {
        if (p != null) position.set(p.x, p.y);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        if (scale > 0) this.scale = scale;
    }

    /** Rotation in degrees, clockwise. */
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    int bitmapWidth() {
        return srcBm == null ? 0 : srcBm.getWidth();
    }

    int bitmapHeight() {
        return srcBm == null ? 0 : srcBm.getHeight();
    }

    /** Maps source-bitmap pixels to view pixels. */
    Matrix matrix() {
        Matrix m = new Matrix();
        m.postTranslate(-bitmapWidth() / 2f, -bitmapHeight() / 2f);
        m.postScale(scale, scale);
        m.postRotate(rotation);
        m.postTranslate(position.x, position.y);
        return m;
    }

    /** The four corners in view pixels: left-top, right-top, right-bottom, left-bottom. */
    float[] corners() {
        float w = bitmapWidth();
        float h = bitmapHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix().mapPoints(pts);
        return pts;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix().invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmapWidth() && p[1] <= bitmapHeight();
    }

    void draw(Canvas canvas) {
        if (srcBm == null || srcBm.isRecycled()) return;
        canvas.drawBitmap(srcBm, matrix(), paint);
    }
}
