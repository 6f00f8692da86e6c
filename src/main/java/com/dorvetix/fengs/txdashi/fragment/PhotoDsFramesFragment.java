/*
 * Builds a tabbed pager of frame categories for one type. It requests the category list, turns
 * each category, plus an optional leading hot tab, into a DsFrameFragment with a shared span
 * count, then hands both lists to MyPagerAdapter and links the tab strip to the pager. Only the
 * first tab's fragment is created with its last flag true. Any other tab loads when first
 * selected, through the tab listener. After setup, each child's index-carrying success callback is
 * forwarded to this fragment's own callback.
 */
package com.dorvetix.fengs.txdashi.fragment;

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

public class PhotoDsFramesFragment extends BasemoreFragment {
    @BindView(R.id.s_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.c_viewpager)
    CustomViewPager mViewpager;
    /**
     * Titles and child fragments are appended in step, so index i of each list describes the same
     * tab; the tab listener relies on this to map a position to its fragment.
     */
    private final ArrayList<String> titleList = new ArrayList<>();
    private final ArrayList<DsFrameFragment> fragments = new ArrayList<>();
    private MyPagerAdapter myAdapter;
    private boolean showHot = false;
    private boolean addFuncIcon = false;
    private Integer type;
    /**
     * Column count handed to every child through setSpanCount.
     */
    private int spanCount = 5;

    public static PhotoDsFramesFragment getInstance(int type, boolean autoload) {
        PhotoDsFramesFragment instance = new PhotoDsFramesFragment();
        instance.type = type;
        instance.autoload = autoload;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photodsframes, container, false);
        ButterKnife.bind(this, view);
        // loadData is asynchronous, so the pager stays empty until the category response arrives.
        loadData();
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initListener() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Lazy loading: the first selection of a tab whose fragment has autoload off turns
                // it on and calls refreshData once; later selections skip this because the flag
                // stays true.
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
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("type", String.valueOf(type));
        ModelDressup.getCategorys(mContext, params, new ModelBase.OnRespListener<BeanCategorys>() {
            @Override
            public void onResponse(BeanCategorys bean) {
                List<BeanCategorys.Bean> list = bean.getData().getList();
                // With showHot, the hot tab takes position 0 and every category shifts right by
                // one, so three categories give four tabs.
                if (showHot) {
                    titleList.add(getResources().getString(R.string.tab_text_hot));
                    fragments.add(DsFrameFragment.getInstance(type, 0, 1, false, true).setSpanCount(spanCount));
                }
                // Ids arrive as strings; Integer.parseInt throws on a non-numeric id, which ends
                // this callback before the pager is set.
                for (int i = 0; i < list.size(); i++) {
                    titleList.add(list.get(i).getTitle());
                    // The first category gets the final flag true only when there is no hot tab,
                    // so at most one tab starts loaded.
                    if (!showHot && i == 0) {
                        fragments.add(DsFrameFragment.getInstance(type,
                                Integer.parseInt(list.get(i).getId()), 0, false, true).setSpanCount(spanCount));
                    } else {
                        fragments.add(DsFrameFragment.getInstance(type,
                                Integer.parseInt(list.get(i).getId()), 0, false, false).setSpanCount(spanCount));
                    }
                }
                //请求完成后初始化adapter的fragment列表
                myAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titleList);
                // A limit equal to the tab count asks the pager to keep every child alive, so a
                // loaded tab is not rebuilt after swiping away.
                mViewpager.setOffscreenPageLimit(fragments.size());
                mViewpager.setAdapter(myAdapter);
                // SlidingTabLayout builds its tabs from the pager's adapter, so this must follow
                // setAdapter.
                mTablayout.setViewPager(mViewpager);
                mTablayout.setCurrentTab(0);
                doFragmentCallBack();
            }
        });
    }

    /**
     * Iterates the fragments list once, so it must run after that list is filled. The
     * index-carrying success goes up unchanged, a failure is shown as a toast, and the other two
     * successes are ignored.
     */
    protected void doFragmentCallBack() {
        for (DsFrameFragment frame : fragments) {
            frame.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bundle) {

                }

                @Override
                public void successCallback2(Bundle bundle) {
                }

                @Override
                public void successCallback(Bundle bundle, int index) {
                    fragmentCallBack.successCallback(bundle, index);
                }

                @Override
                public void failCallback(String err) {
                    toast(err);
                }
            });
        }
    }

    /**
     * The setters return this so they can be chained after getInstance; onResponse reads showHot
     * and spanCount, so set them before the category response is handled.
     */
    public PhotoDsFramesFragment setShowHot(boolean show) {
        this.showHot = show;
        return this;
    }

    public boolean isAddFuncIcon() {
        return addFuncIcon;
    }

    public PhotoDsFramesFragment setAddFuncIcon(boolean addFuncIcon) {
        this.addFuncIcon = addFuncIcon;
        return this;
    }

    public PhotoDsFramesFragment setSpanCount(int count) {
        this.spanCount = count;
        return this;
    }

    @Override
    public void initData() {

    }

}
