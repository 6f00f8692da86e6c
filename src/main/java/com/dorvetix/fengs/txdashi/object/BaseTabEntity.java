package com.dorvetix.fengs.txdashi.object;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a bottom/top tab bar: title, selected and unselected icon, plus the play type
 * (Const.QQPLAY_TYPE_* or a local code such as 206/208) the screen switches on.
 */
public class BaseTabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;
    private int playType;

    public BaseTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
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
