// Stand-in for com.martin.poster.Layer (the poster module bundled with the sticker fork): one photo
// area of a poster. The area's outline is either a polygon of marked points or a given Path (view
// pixels); the layer's photo is drawn clipped to that outline, and the outline is what a touch hits.
package com.martin.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public class Layer {

    private final Bitmap bitmap;
    private final int degree;
    private final Path area = new Path();
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Region hitRegion = new Region();
    private boolean pointsStarted;
    private boolean fitted;
    private int index;

    /**
     * @param bitmap the photo shown in this area
     * @param degree rotation of the photo inside the area, in degrees
     */
    public Layer(Bitmap bitmap, int degree) {
        this.bitmap = bitmap;
        this.degree = degree;
    }

    /** Adds one corner of the area, given in template pixels; sx/sy scale it to view pixels. */
    public void markPoint(double x, double y, float sx, float sy) {
        float px = (float) (x * sx);
        float py = (float) (y * sy);
        if (!pointsStarted) {
            area.reset();
            area.moveTo(px, py);
            pointsStarted = true;
        } else {
            area.lineTo(px, py);
        }
    }

    /** Closes the marked points into the area outline. */
    public void build() {
        area.close();
        pointsStarted = false;
        outlineChanged();
    }

    /** Takes the given path (view pixels) as the area outline. */
    public void build(Path path) {
        area.reset();
        if (path != null) area.addPath(path);
        pointsStarted = false;
        outlineChanged();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getDegree() {
        return degree;
    }

    public Path getPath() {
        return area;
    }

    /** Bounds of the area outline. */
    public RectF getBounds() {
        RectF r = new RectF();
        area.computeBounds(r, true);
        return r;
    }

    /** Photo-to-view matrix (photo position, scale and rotation inside the area). */
    public Matrix getMatrix() {
        if (!fitted) fitPhoto();
        return matrix;
    }

    public void setMatrix(Matrix m) {
        fitted = true;
        matrix.set(m);
    }

    /** True when (x, y) lies inside the area outline. */
    public boolean contains(float x, float y) {
        if (!getBounds().contains(x, y)) return false;
        if (hitRegion.isEmpty()) {
            RectF b = getBounds();
            Region clip = new Region((int) Math.floor(b.left) - 1, (int) Math.floor(b.top) - 1,
                    (int) Math.ceil(b.right) + 1, (int) Math.ceil(b.bottom) + 1);
            hitRegion.setPath(area, clip);
            if (hitRegion.isEmpty()) return true; // degenerate outline: its bounds decide
        }
        return hitRegion.contains((int) x, (int) y);
    }

    /** Draws the photo clipped to the area outline. */
    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || area.isEmpty()) return;
        Matrix m = getMatrix();
        int save = canvas.save();
        canvas.clipPath(area);
        canvas.drawBitmap(bitmap, m, paint);
        canvas.restoreToCount(save);
    }

    private void outlineChanged() {
        hitRegion.setEmpty();
        fitted = false;
    }

    /** Rotates the photo by the layer's degree and scales it to cover the area, centred on it. */
    private void fitPhoto() {
        fitted = true;
        matrix.reset();
        if (bitmap == null || bitmap.isRecycled()) return;
        float cx = bitmap.getWidth() / 2f;
        float cy = bitmap.getHeight() / 2f;
        matrix.setRotate(degree, cx, cy);
        RectF photo = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(photo);
        RectF target = getBounds();
        if (photo.width() <= 0 || photo.height() <= 0 || target.isEmpty()) return;
        float s = Math.max(target.width() / photo.width(), target.height() / photo.height());
        matrix.postScale(s, s, photo.centerX(), photo.centerY());
        matrix.postTranslate(target.centerX() - photo.centerX(), target.centerY() - photo.centerY());
    }
}
