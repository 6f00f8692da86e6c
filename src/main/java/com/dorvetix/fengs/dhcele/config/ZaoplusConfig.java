package com.dorvetix.fengs.dhcele.config;

/**
 * Settings of the canvas editor.
 */
public class ZaoplusConfig {

    /**
     * Canvas aspect ratios. The ordinal is what screens pass on ("cRatio", "canvasSize") and what
     * PuzzleUtils.getRatio reads, so the order must not change. TYPE_0_0 keeps the photo's own
     * ratio.
     */
    public enum PhotoRatioType {
        TYPE_0_0,
        TYPE_1_1,
        TYPE_1_2,
        TYPE_2_1,
        TYPE_3_4,
        TYPE_4_3,
        TYPE_9_16,
        TYPE_16_9
    }
}
