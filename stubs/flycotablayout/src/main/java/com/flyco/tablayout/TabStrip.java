/*
 * Stand-in for the FlycoTabLayout API used by this app (shared part): a horizontal row of tab
 * views, each an optional icon above an optional title, that marks one tab as selected, switches
 * selection on tap and reports taps to an OnTabSelectListener. With fragments given, it also
 * shows the selected tab's fragment in a container and hides the others.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvetix.fengs.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws no indicator, underline, divider or unread-message dot, all of which the library's
 * CommonTabLayout can draw, and has no way to show a message count or dot on a tab. Selection
 * shows only through the title colour, the icon swap and the selected state of the tab view. The
 * icon always sits above the title here, whereas CommonTabLayout can place it left, right, above
 * or below the title.
 */
class TabStrip extends LinearLayout {

    private final boolean fillWidth;
    private final int selectColor;
    private final int unselectColor;
    private final float textSizePx;
    private final int tabPadding;

    private final List<CustomTabEntity> entities = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    private int currentTab;
    private int lastTab;
    private OnTabSelectListener listener;

    TabStrip(Context context, AttributeSet attrs, boolean fillWidth) {
        super(context);
        this.fillWidth = fillWidth;
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        selectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#FF4081"));
        unselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.parseColor("#666666"));
        textSizePx = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        tabPadding = ta.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_tab_padding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        ta.recycle();
    }

    void setTabData(ArrayList<? extends CustomTabEntity> data) {
        if (data == null || data.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        entities.clear();
        entities.addAll(data);
        removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            addView(createTab(i, entities.get(i)));
        }
        if (currentTab >= entities.size()) currentTab = 0;
        updateSelection();
    }

    void setTabData(ArrayList<? extends CustomTabEntity> data, FragmentActivity activity, int containerViewId,
                    ArrayList<? extends Fragment> pages) {
        fragmentManager = activity.getSupportFragmentManager();
        fragments.clear();
        fragments.addAll(pages);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            ft.add(containerViewId, f);
            ft.hide(f);
        }
        ft.commitAllowingStateLoss();
        setTabData(data);
    }

    private View createTab(final int position, CustomTabEntity entity) {
        Context ctx = getContext();
        LinearLayout tab = new LinearLayout(ctx);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(tabPadding, tabPadding / 2, tabPadding, tabPadding / 2);
        ImageView icon = new ImageView(ctx);
        tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(ctx);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setText(entity.getTabTitle());
        title.setVisibility(entity.getTabTitle() == null || entity.getTabTitle().isEmpty() ? GONE : VISIBLE);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams lp = fillWidth
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tab.setLayoutParams(lp);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    void setCurrentTab(int position) {
        lastTab = currentTab;
        currentTab = position;
        updateSelection();
    }

    int getCurrentTab() {
        return currentTab;
    }

    int getLastTab() {
        return lastTab;
    }

    int getTabCount() {
        return entities.size();
    }

    void setOnTabSelectListener(OnTabSelectListener l) {
        listener = l;
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            CustomTabEntity e = entities.get(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            int res = selected ? e.getTabSelectedIcon() : e.getTabUnselectedIcon();
            if (res != 0) {
                icon.setImageResource(res);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectColor : unselectColor);
        }
        if (fragmentManager != null && !fragments.isEmpty()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == currentTab) ft.show(fragments.get(i));
                else ft.hide(fragments.get(i));
            }
            ft.commitAllowingStateLoss();
        }
    }
}
