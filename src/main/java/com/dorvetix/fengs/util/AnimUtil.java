package com.dorvetix.fengs.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

/** Short click and attention animations for views. */
public class AnimUtil {

    /** Shakes the view sideways, to point the user at it (e.g. an unticked agreement box). */
    public static void handleAnimate(View view) {
        if (view == null) {
            return;
        }
        float shift = view.getResources().getDisplayMetrics().density * 6;
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, "translationX", 0f, shift);
        shake.setInterpolator(new CycleInterpolator(3));
        shake.setDuration(400);
        shake.start();
    }

    /** A light press feedback: the view shrinks a little and springs back. */
    public static void lightScaleAnimator(View view) {
        scale(view, 0.92f, 200);
    }

    /** Click feedback for icon buttons; strong gives a deeper bounce. */
    public static void animImageView(View view, boolean strong) {
        scale(view, strong ? 0.8f : 0.9f, strong ? 300 : 200);
    }

    private static void scale(View view, float to, long duration) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, to, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, to, 1f));
        set.setDuration(duration);
        set.start();
    }
}
