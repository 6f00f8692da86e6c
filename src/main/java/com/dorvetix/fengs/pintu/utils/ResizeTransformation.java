/*
 * Scales a bitmap uniformly so that its width becomes resizeWidth, with the height scaled by the
 * same factor. The source is first copied at its own size into an ARGB_8888 bitmap. That copy is
 * then scaled through a Matrix, and the source is recycled.
 */
package com.dorvetix.fengs.pintu.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class ResizeTransformation implements Transformation {
    private final int resizeWidth;
    public ResizeTransformation(int resizeWidth) {
        this.resizeWidth = resizeWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        // A zero width returns the source before the division below.
        if(width == 0) return source;
        int height = source.getHeight();
        // Same factor for both axes keeps the aspect ratio; e.g. resizeWidth 500 on a 1000x800
        // source gives 0.5, so the result is 500x400.
        float rate = (float)resizeWidth / (float)width;//缩放比例
        int newWidth = width;
        int newHeight = height;

        // This copy keeps the original size, since newWidth and newHeight equal the source
        // dimensions; the scaling happens only in the matrix step below.
        Bitmap destBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        canvas.drawBitmap(source, 0, 0, new Paint());

        Matrix matrix = new Matrix();
        matrix.postScale(rate, rate);
        // With a scale matrix, createBitmap returns a bitmap sized to the scaled bounds; the false
        // flag turns off bilinear filtering.
        destBitmap = Bitmap.createBitmap(destBitmap, 0, 0, newWidth, newHeight, matrix, false);
        if (destBitmap != source) {
            try {
                source.recycle();
            } catch (Exception e) {
                // If recycling throws, the source is returned instead of the scaled bitmap.
                return source;
            }
        }
        return  destBitmap;

    }

    @Override
    public String key() {
        // The width is part of the key, so Picasso caches each target width separately.
        return "resizeTransfor" + resizeWidth;
    }
}
