package com.dorvetix.fengs.global.api.entity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.util.List;

/**
 * A gradient background (JSON in org_generalattr): colors as "#rrggbb" texts, gradType the
 * direction as an index into GradientDrawable.Orientation (0 TOP_BOTTOM, 1 TR_BL, 2 RIGHT_LEFT,
 * 3 BR_TL, 4 BOTTOM_TOP, 5 BL_TR, 6 LEFT_RIGHT, 7 TL_BR).
 */
public class EntityGradient {

    private List<String> colors;
    private int gradType;

    public List<String> getColors() {
        return colors;
    }

    public int getGradType() {
        return gradType;
    }

    public int[] toColors(List<String> colors) {
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = Color.parseColor(colors.get(i));
        }
        return result;
    }

    public GradientDrawable.Orientation gradType2Orientation(int gradType) {
        GradientDrawable.Orientation[] all = GradientDrawable.Orientation.values();
        return gradType >= 0 && gradType < all.length ? all[gradType] : GradientDrawable.Orientation.TOP_BOTTOM;
    }
}
