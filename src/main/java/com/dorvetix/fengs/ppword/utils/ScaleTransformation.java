package com.dorvetix.fengs.ppword.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that scales and centre-crops the image to exactly width x height, the
 * size of the tile it is shown in.
 */
public class ScaleTransformation implements Transformation {
    private final int width;
    private final int height;

    public ScaleTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        // Nothing to scale to (or from), or already the wanted size: keep the source.
        if (width <= 0 || height <= 0 || srcWidth == 0 || srcHeight == 0
                || (srcWidth == width && srcHeight == height)) {
            return source;
        }
        // The larger of the two ratios fills the tile; the overflow is cut off evenly.
        float scale = Math.max((float) width / srcWidth, (float) height / srcHeight);
        float dx = (width - srcWidth * scale) / 2f;
        float dy = (height - srcHeight * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);

        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap dest = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return dest;
    }

    @Override
    public String key() {
        return "scaleTransformation(" + width + "x" + height + ")";
    }
}
