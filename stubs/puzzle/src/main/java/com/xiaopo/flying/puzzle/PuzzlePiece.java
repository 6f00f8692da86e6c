// Stand-in for the puzzle library's PuzzlePiece (com.xiaopo.flying.puzzle): one photo in one area of a
// PuzzleView, placed by its own matrix and clipped to the area's outline.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PuzzlePiece {

    private Bitmap bitmap;
    private Area area;
    private final Matrix matrix = new Matrix();

    public PuzzlePiece(Bitmap bitmap, Area area) {
        this.bitmap = bitmap;
        this.area = area;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** The matrix that scales the photo to cover the area's padded bounds, centred. */
    public Matrix getFillMatrix(float padding) {
        Matrix m = new Matrix();
        if (bitmap == null || area == null) return m;
        RectF r = area.getBounds(padding);
        float s = Math.max(r.width() / bitmap.getWidth(), r.height() / bitmap.getHeight());
        m.postScale(s, s);
        m.postTranslate(r.centerX() - bitmap.getWidth() * s / 2f, r.centerY() - bitmap.getHeight() * s / 2f);
        return m;
    }

    public void fillArea(float padding) {
        matrix.set(getFillMatrix(padding));
    }

    /** Whether the placed photo still covers the whole padded area. */
    public boolean coversArea(float padding) {
        if (bitmap == null || area == null) return true;
        RectF photo = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(photo);
        RectF r = area.getBounds(padding);
        return photo.left <= r.left + 0.5f && photo.top <= r.top + 0.5f
                && photo.right >= r.right - 0.5f && photo.bottom >= r.bottom - 0.5f;
    }

    public void draw(Canvas canvas, Path clip, Paint paint) {
        if (bitmap == null || bitmap.isRecycled()) return;
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }
}
