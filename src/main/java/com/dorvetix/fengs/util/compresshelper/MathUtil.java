package com.dorvetix.fengs.util.compresshelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic for ratios and sizes. */
public class MathUtil {

    private static final int DEF_DIV_SCALE = 10;

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** v1 / v2 with 10 decimals; 0 when v2 is 0. */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /** v1 / v2 rounded half-up to the given number of decimals; 0 when v2 is 0. */
    public static double div(double v1, double v2, int scale) {
        if (v2 == 0) {
            return 0;
        }
        if (scale < 0) {
            scale = DEF_DIV_SCALE;
        }
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
