/*
 * Stand-in for the FlycoTabLayout API used by this app: CommonTabLayout, a fixed row of
 * equally wide icon+title tabs built from CustomTabEntity data, optionally paired with
 * fragments in a container (the selected tab's fragment is shown, the others hidden).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final TabStrip strip;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strip = new TabStrip(context, attrs, true);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<? extends CustomTabEntity> tabEntities) {
        strip.setTabData(tabEntities);
    }

    /** Tabs plus fragments: fragment i is added to containerViewId and shown while tab i is selected. */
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
