/*
 * Holds a tab's title, icons and stroke type, all fixed at construction and read by the tab layout
 * through the CustomTabEntity getters, plus a VIP flag that is the one field that can change
 * later.
 */
package com.dorvetix.fengs.txdashi.object;

import com.flyco.tablayout.listener.CustomTabEntity;

/** A stroke-style tab of the cut-out screen: icons, the stroke type it picks and whether it needs VIP. */
public class CutoutStrokeTabEntity implements CustomTabEntity {

    public enum StrokeType {DEFAULT, SOLID, DOT, SOLID_PADDING, DOT_PADDING}

    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;
    private final StrokeType mStrokeType;
    /**
     * Stays false until setNeed_vip is called, because the constructor does not take it.
     */
    private boolean need_vip;

    public CutoutStrokeTabEntity(String title, int selectedIcon, int unSelectedIcon, StrokeType strokeType) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.mStrokeType = strokeType;
    }

    /**
     * Returns the stroke type passed to the constructor; it cannot change afterwards.
     */
    public StrokeType getmStrokeType() {
        return mStrokeType;
    }

    public boolean isNeed_vip() {
        return need_vip;
    }

    public void setNeed_vip(boolean need_vip) {
        this.need_vip = need_vip;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
