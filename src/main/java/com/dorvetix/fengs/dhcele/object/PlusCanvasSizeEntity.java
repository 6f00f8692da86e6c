/*
 * Holds one canvas ratio for the size grid: the fixed ratio, caption and icon pair. It also
 * carries a mutable selected flag that PlusCanvasSizeAdapter reads to pick the icon and caption
 * colour.
 */
package com.dorvetix.fengs.dhcele.object;

import com.dorvetix.fengs.dhcele.config.ZaoplusConfig;

/**
 * One canvas ratio in the size grid: its ratio, caption and the icons for the normal and the
 * selected state.
 */
public class PlusCanvasSizeEntity {
    /**
     * The ratio enum whose ordinal screens pass on, so the entity maps a grid cell back to a
     * canvas ratio.
     */
    private final ZaoplusConfig.PhotoRatioType ratioType;
    private final String title;
    private final int defIconRes;
    private final int selIconRes;
    /**
     * The only field changed after construction; callers toggle it and refresh the adapter to
     * redraw the grid.
     */
    private boolean selected;
    private boolean vip;

    public PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType ratioType, String title, int defIconRes, int selIconRes) {
        this.ratioType = ratioType;
        this.title = title;
        this.defIconRes = defIconRes;
        this.selIconRes = selIconRes;
    }

    public ZaoplusConfig.PhotoRatioType getRatioType() {
        return ratioType;
    }

    public String getTitle() {
        return title;
    }

    public int getDefIconRes() {
        return defIconRes;
    }

    public int getSelIconRes() {
        return selIconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVip() {
        return vip;
    }
}
