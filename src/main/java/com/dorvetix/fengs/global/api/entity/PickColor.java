package com.dorvetix.fengs.global.api.entity;

/**
 * One swatch of a colour picker row: the colour and whether it needs VIP.
 */
public class PickColor {

    private int color;
    private boolean need_vip;

    public PickColor(int color, boolean need_vip) {
        this.color = color;
        this.need_vip = need_vip;
    }

    public int getColor() {
        return color;
    }

    public boolean isNeed_vip() {
        return need_vip;
    }
}
