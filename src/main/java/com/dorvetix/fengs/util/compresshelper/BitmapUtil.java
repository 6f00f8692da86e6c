/*
 * Decodes image files downsampled toward a bounding box and turned upright, and scales bitmaps to
 * an exact size. The decode takes three steps: a bounds-only pass, a pixel decode at a
 * power-of-two sample size, then one createBitmap whose matrix finishes the scaling and applies
 * the EXIF rotation.
 */
package com.dorvetix.fengs.util.compresshelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/** Bitmap scaling and decoding helpers. */
public class BitmapUtil {

    /** The bitmap scaled to exactly width x height (a new bitmap; the source is kept). */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        if (src == null || width <= 0 || height <= 0) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Decodes the image file no larger than maxWidth x maxHeight (keeping its aspect ratio) and
     * turns it upright according to its EXIF orientation. Null when the file is not an image.
     */
    static Bitmap getScaledBitmap(String path, float maxWidth, float maxHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In the bounds-only pass decodeFile returns no bitmap but fills outWidth and outHeight,
        // which stay non-positive when the file is not a readable image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w <= 0 || h <= 0) {
            return null;
        }
        // Capped at 1 so small images are never enlarged; a 3000x4000 photo in 720x960 gives
        // min(0.24, 0.24) = 0.24, so the target is 720x960.
        float ratio = Math.min(1f, Math.min(maxWidth / w, maxHeight / h));
        int targetW = Math.max(1, Math.round(w * ratio));
        int targetH = Math.max(1, Math.round(h * ratio));

        int sample = 1;
        // Finds the largest power-of-two sample that keeps both decoded sides at or above the
        // target: for 3000x4000 to 720x960, 2 gives 1500x2000, 4 gives 750x1000, and 8 would give
        // 375x500, so sample stays 4.
        while (w / (sample * 2) >= targetW && h / (sample * 2) >= targetH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Scales the sampled bitmap the rest of the way, 750x1000 to 720x960 in that example;
        // rotation comes after, so 90 or 270 degrees swap the result's width and height.
        matrix.postScale((float) targetW / decoded.getWidth(), (float) targetH / decoded.getHeight());
        int degree = readDegree(path);
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        // createBitmap can return the same object when the matrix changes nothing, so the source
        // is recycled only when a new bitmap was made.
        if (result != decoded) {
            decoded.recycle();
        }
        return result;
    }

    /**
     * Maps the EXIF orientation tag to degrees; every other value and an unreadable file give 0,
     * leaving the image unrotated.
     */
    private static int readDegree(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
