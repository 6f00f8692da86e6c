/*
 * Stand-in for the FlycoTabLayout fork API used by this app: CommonTabLayoutHS, the
 * CommonTabLayout row of icon+title tabs inside a HorizontalScrollView, so that more tabs than fit
 * can be scrolled (tabs keep their natural width).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayoutHS extends HorizontalScrollView {

    private final TabStrip strip;

    public CommonTabLayoutHS(Context context) {
        this(context, null);
    }

    public CommonTabLayoutHS(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayoutHS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context, attrs, false);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<? extends CustomTabEntity> tabEntities) {
        strip.setTabData(tabEntities);
    }

    public void setTabData(ArrayList<? extends CustomTabEntity> tabEntities, FragmentActivity fa,
                           int containerViewId, ArrayList<? extends Fragment> fragments) {
        strip.setTabData(tabEntities, fa, containerViewId, fragments);
    }

    /** Selects a tab without telling the listener; the tab selected before becomes getmLastTab(). */
    public void setCurrentTab(int currentTab) {
        strip.setCurrentTab(currentTab);
    }

    public int getCurrentTab() {
        return strip.getCurrentTab();
    }

    public int getmLastTab() {
        return strip.getLastTab();
    }

    public int getTabCount() {
        return strip.getTabCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.setOnTabSelectListener(listener);
    }
}
