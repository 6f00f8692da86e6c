package com.dorvetix.fengs.global.utils.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/** Snapshots of views and short show/hide animations. */
public class ViewUtil {

    /** Default duration of getAlphaShowAnimation, in ms. */
    public static long alphaAnimationDuration = 300;

    /**
     * Draws the view into a new bitmap of its current size. A view that has not been laid out
     * yet is measured and laid out at its wanted size first. Null when it has no size.
     */
    public static Bitmap getBitmapByView(View view) {
        if (view == null) {
            return null;
        }
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = view.getMeasuredWidth();
            h = view.getMeasuredHeight();
            if (w <= 0 || h <= 0) {
                return null;
            }
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Like getBitmapByView, with the transparent margin of the view's picture trimmed to at most
     * padding px on each side (used for text and tag snapshots).
     */
    public static Bitmap getBitmapByView(View view, int padding) {
        Bitmap full = getBitmapByView(view);
        if (full == null) {
            return null;
        }
        int w = full.getWidth();
        int h = full.getHeight();
        int[] pixels = new int[w * h];
        full.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(pixels[y * w + x]) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) {
            return full;
        }
        left = Math.max(0, left - padding);
        top = Math.max(0, top - padding);
        right = Math.min(w - 1, right + padding);
        bottom = Math.min(h - 1, bottom + padding);
        if (left == 0 && top == 0 && right == w - 1 && bottom == h - 1) {
            return full;
        }
        Bitmap cut = Bitmap.createBitmap(full, left, top, right - left + 1, bottom - top + 1);
        if (cut != full) {
            full.recycle();
        }
        return cut;
    }

    /** Fades a view in over the given time. */
    public static AnimationSet getAlphaShowAnimation(long duration) {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(duration);
        set.addAnimation(alpha);
        return set;
    }

    /** Slides a view in from below its own height (top-bottom show). */
    public static TranslateAnimation getTBShowAnimation(int duration) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        return animation;
    }

    /** Slides a view out downwards by its own height (bottom hide). */
    public static TranslateAnimation getBTHiddenAnimation(int duration) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(duration);
        return animation;
    }
}
