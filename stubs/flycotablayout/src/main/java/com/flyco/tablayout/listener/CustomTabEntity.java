/*
 * Stand-in for the FlycoTabLayout API used by this app: the data of one tab (title and the
 * icons shown when selected and unselected; 0 means no icon).
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
