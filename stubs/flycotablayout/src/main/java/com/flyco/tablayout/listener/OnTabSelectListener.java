/*
 * Stand-in for the FlycoTabLayout API used by this app: told when the user taps a tab
 * (onTabSelect for a new tab, onTabReselect for the one already selected).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
