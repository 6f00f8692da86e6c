/*
 * Stand-in for the youth Banner 1.x API used by this app: the old click callback, whose
 * position is 1-based (the first picture is 1).
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
