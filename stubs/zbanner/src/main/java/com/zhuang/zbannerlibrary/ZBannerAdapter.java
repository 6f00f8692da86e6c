/*
 * Stand-in for the ZBanner library API used by this app: ZBannerAdapter, the pager adapter a
 * ZBanner pages through; each page is a Fragment (getItem) and getCount gives the number of pages.
 */
package com.zhuang.zbannerlibrary;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class ZBannerAdapter extends FragmentStatePagerAdapter {

    public ZBannerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public abstract Fragment getItem(int position);

    @Override
    public abstract int getCount();
}
