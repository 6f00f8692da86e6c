/*
 * Fetches the category list for one type and builds a paged tab screen from it. The screen has an
 * optional history page, an optional hot page, and then one FiltersFragment per category, each
 * shown in a ViewPager linked to a sliding tab bar. A page whose autoload flag is false is
 * refreshed the first time its tab is selected. Tagged success results from the pages are passed
 * on to this fragment's fragmentCallBack, and failures are shown as a toast. The type and the show
 * flags must be set before onCreateView, because the request and its response read them.
 */
package com.dorvetix.fengs.chicps.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanCategorys;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterCategorysFragment extends BasemoreFragment {

    @BindView(R.id.s_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.c_viewpager)
    CustomViewPager mViewpager;
    private MyPagerAdapter myAdapter;//viewpager的adapter

    private Integer type;
    private final ArrayList<String> titleList = new ArrayList<>();
    private final ArrayList<FiltersFragment> fragments = new ArrayList<>();

    /**
     * Sets type, autoload and mShowHot directly on the new instance. Nothing is stored in
     * arguments, so these values exist only in this object.
     */
    public static  FilterCategorysFragment  getInstance(int type,boolean needReLoad,boolean hot) {

        FilterCategorysFragment filterCategorysFragment =new FilterCategorysFragment();
        filterCategorysFragment.type = type;
        filterCategorysFragment.autoload=needReLoad;
        filterCategorysFragment.mShowHot=hot;
        return filterCategorysFragment;
    }
    //设置是否显示热门标签
    private boolean mShowHot = true;
    /**
     * Both show flags are read only when the categories response arrives. Changing them after that
     * point does not change the tabs already built.
     */
    private boolean mShowHistory = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_categorys, container, false);
        // Binding happens before loadData, because the response handler uses mViewpager and
        // mTablayout.
        ButterKnife.bind(this, view);
        loadData();
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initData() {

    }

    private void initListener() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // The first selection of a page that was not auto-loaded sets its flag and
                // refreshes it. Later selections of the same tab skip the refresh.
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

    private void loadData() {
        Map<String, String> m = RequestMap.getRequestMap(mContext);
        // If type was never set, String.valueOf on the null Integer sends "null".
        m.put("type", String.valueOf(type));
        ModelDressup.getCategorys(mContext, m, new ModelBase.OnRespListener<BeanCategorys>() {

            @Override
            public void onResponse(BeanCategorys response) {

                List<BeanCategorys.Bean> cate = response.getData().getList();
                if (mShowHistory) {
                    titleList.add(getResources().getString(R.string.tab_text_history));
                    // The history page is created first, so it sits at index 0 whenever it is
                    // shown.
                    fragments.add(FiltersFragment.getInstance(type,0,0,true,false));
                }

                if (mShowHot) {
                    titleList.add(getResources().getString(R.string.tab_text_hot));
                    fragments.add(FiltersFragment.getInstance(type,0,1,false,true));
                }

                // Each category adds one title and one page, keeping titleList and fragments in
                // step. Integer.parseInt throws NumberFormatException on a non-numeric id.
                for (int i = 0; i < cate.size(); i++) {
                    titleList.add(cate.get(i).getTitle());
                    // When the hot tab is hidden, the first category page takes the hot page's
                    // true final argument instead. As a result, at most one page is created with
                    // it set.
                    if (!mShowHot && i == 0) {

                        fragments.add(FiltersFragment.getInstance(type,Integer.parseInt(cate.get(i).getId()),0,false,true));
                    } else {
                        fragments.add(FiltersFragment.getInstance(type,Integer.parseInt(cate.get(i).getId()),0,false,false));
                    }
                }
                myAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titleList);
                // The offscreen limit equals the page count, so every page is kept alive and its
                // autoload flag and loaded content persist across swipes.
                mViewpager.setOffscreenPageLimit(fragments.size());
                mViewpager.setAdapter(myAdapter);
                mTablayout.setViewPager(mViewpager);

                // This selects the second tab. With history and hot both shown that is the hot
                // page; with only history shown it is the first category.
                mTablayout.setCurrentTab(1);
                // Callbacks are attached only after the pages exist, so a page has no callback
                // before the response arrives.
                doFragmentCallBack();
            }


        });

    }

    protected void doFragmentCallBack() {
        for (FiltersFragment fragment : fragments) {
            fragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bndl) {

                }

                @Override
                public void successCallback(Bundle bndl, int tag) {
                    // Only the tagged success callback is forwarded; the untagged and second
                    // success callbacks are ignored.
                    fragmentCallBack.successCallback(bndl, tag);
                }

                @Override
                public void successCallback2(Bundle bndl) {

                }

                @Override
                public void failCallback(String msg) {
                    toast(msg);
                }
            });
        }

    }

    /**
     * Returns this so it can be chained after getInstance. It takes effect only if called before
     * the categories response arrives.
     */
    public FilterCategorysFragment setmShowHot(boolean mShowHot) {
        this.mShowHot = mShowHot;
        return this;
    }

    public FilterCategorysFragment setmShowHistory(boolean mShowHistory) {
        this.mShowHistory = mShowHistory;
        return this;
    }
}
