/*
 * Hosts a tabbed background picker and a dim slider, and passes every child page's result on to
 * this fragment's own callback. getInstance stores the play type and autoload flag. onCreateView
 * binds the views, then initLayout builds the pages, adapter and tab strip and wraps each page's
 * callback, and initEvent attaches the slider. Pages whose autoload is false load on their first
 * tab selection. Dim values go to the parent under request code 6051, and background choices go
 * under the child's own request code.
 */
package com.dorvetix.fengs.dhcele.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.pintu.fragment.PuzzleBackgroundFragment;
import com.dorvetix.fengs.sskuolie.fragment.KuolieKapianBgFragment;
import com.dorvetix.fengs.widget.CustomViewPager;

import java.util.ArrayList;

public class PlusBackgroundsFragment extends BasemoreFragment {
    /**
     * Picks the second page in initLayout: QQPLAY_TYPE_KAPIANGB gives a KuolieKapianBgFragment,
     * and any other value gives a PlusStyleBgFragment.
     */
    private int playType;
    private MyPagerAdapter myAdapter;
    /**
     * Index-aligned with tab positions; the tab listener reads pages by position, and
     * doFragmentCallBack iterates over all of them.
     */
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    /**
     * Assigns fields directly on the new instance, so playType and autoload must be set here
     * before the fragment is attached.
     */
    public static PlusBackgroundsFragment getInstance(int playType, boolean autoload){
        PlusBackgroundsFragment fragment = new PlusBackgroundsFragment();
        fragment.playType = playType;
        fragment.autoload = autoload;
        return fragment;
    }

    /**
     * ButterKnife.bind must run before initLayout and initEvent, because both dereference the
     * bound tab layout, pager, panel and slider.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plus_backgrounds, container, false);
        ButterKnife.bind(this, view);
        initLayout();
        initEvent();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initEvent() {
        sbDim.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fires on every progress change, including programmatic ones from setProgress in
            // doFragmentCallBack, and each value is sent to the parent as bgDim with request code
            // 6051.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                bundle.putInt("bgDim", progress);
                fragmentCallBack.successCallback(bundle, 6051);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @BindView(R.id.s_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.c_viewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.ll_alpha)
    LinearLayout llAlpha;
    @BindView(R.id.sb_dim)
    SeekBar sbDim;
    private void initLayout() {
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("背景");
        mTitles.add("图案");
        mTitles.add("自定义");

        // The pages are created once; a recreated view reuses the same instances, which the child
        // fragment manager still holds.
        if (fragments.isEmpty()) {
            // The first page gets this instance's autoload, so it can load on creation; a page
            // created with autoload false waits for the tab listener below.
            fragments.add(PuzzleBackgroundFragment.getInstance(Const.QQPLAY_TYPE_PUZZLE_BACKGROUND, 0, Const.QQPLAY_TYPE_TEXT_COLOR, 0, 0, autoload));
            if (playType == Const.QQPLAY_TYPE_STYLEBG) {
                fragments.add(PlusStyleBgFragment.getInstance(Const.QQPLAY_TYPE_STYLEBG, 0, 0, false));
            } else if (playType == Const.QQPLAY_TYPE_KAPIANGB) {
                fragments.add(KuolieKapianBgFragment.getInstance(Const.QQPLAY_TYPE_KAPIANGB, false, 2));
            } else {
                fragments.add(PlusStyleBgFragment.getInstance(Const.QQPLAY_TYPE_STYLEBG, 0, 0, false));
            }
        }

        myAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        // An offscreen limit equal to the page count keeps every page alive, so a page's loaded
        // data and callback survive swiping away from it.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(myAdapter);
        mTablayout.setViewPager(mViewpager);
        // Tab 0 is selected before the select listener is attached, so this call does not trigger
        // the lazy load below.
        mTablayout.setCurrentTab(0);

        // Must follow filling the page list; with an empty list no page would have a callback to
        // report through.
        doFragmentCallBack();

        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // autoload doubles as a loaded-once flag: a page created with false calls
                // refreshData on its first selection and sets the flag, so later selections of
                // that tab skip the reload.
                if (!fragments.get(position).autoload) {
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData() {

    }

    protected void doFragmentCallBack() {
        for (BasemoreFragment fragment : fragments) {
            fragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bundle, int requestCode) {
                    // A new background path shows the dim panel and resets the slider to 1. If the
                    // slider was at another value, its listener fires first and reports bgDim 1
                    // with 6051 before this bundle is forwarded.
                    if (bundle.containsKey("bgPath")) {
                        llAlpha.setVisibility(View.VISIBLE);
                        sbDim.setProgress(1);
                    }
                    // 'clear' hides the panel and resets the slider the same way; a bundle with
                    // both keys ends with the panel hidden.
                    if (bundle.containsKey("clear")) {
                        llAlpha.setVisibility(View.GONE);
                        sbDim.setProgress(1);
                    }
                    // Every bundle, whatever its keys, is passed on unchanged with the child's
                    // request code.
                    fragmentCallBack.successCallback(bundle, requestCode);
                }

                // Results sent through the two overloads without a request code stop here and are
                // not forwarded.
                @Override
                public void successCallback(Bundle bundle) {

                }

                @Override
                public void successCallback2(Bundle bundle) {

                }

                // Failures are shown to the user as a toast and are not forwarded to the parent.
                @Override
                public void failCallback(String msg) {
                    toast(msg);
                }
            });
        }
    }




}
