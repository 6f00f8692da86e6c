/*
 * Shows a tabbed pager of categories for one listing. onCreate binds the views, then initEvent
 * reads title, cheatId, type and category from the launching Intent, asks AlltypesPresenterImpl
 * for the categories of type, and wires the tab and page listeners. The presenter answers through
 * loadAlltypesResult, which puts an "all" tab first, builds one Skin2Fragment per category and
 * attaches them to the ViewPager and SlidingTabLayout. Each fragment's visible flag is shared with
 * both listeners, so they call refreshData for a page only the first time its tab is picked or its
 * page scrolls into view.
 */
package com.dorvetix.fengs.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.Skin2Fragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.presenter.impl.AlltypesPresenterImpl;
import com.dorvetix.fengs.mvp.view.AlltypesView;

import java.util.ArrayList;
import java.util.List;

public class Skin2Activity extends BaseActivity implements AlltypesView {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.a_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.a_viewpager)
    ViewPager mViewpager;
    private AlltypesPresenterImpl alltypesPresenterImpl;
    private MyPagerAdapter mAdapter;
    /**
     * Kept index-aligned with titleList and resultList, so position i in the pager, the tab strip
     * and these lists all name the same category.
     */
    private final ArrayList<Skin2Fragment> fragments = new ArrayList<>();
    private final ArrayList<QlassesBean.ResultBean> resultList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();
    private String titles = "";
    private String cheatId;
    private String type;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin2);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        // Without an Intent the fields keep their defaults: type, category and cheatId stay null
        // and titles stays empty.
        if (getIntent() != null) {
            titles = getIntent().getStringExtra("title");
            cheatId = getIntent().getStringExtra("cheatId");
            type = getIntent().getStringExtra("type");
            category = getIntent().getStringExtra("category");
        }
        tvTitle.setText(titles);
        alltypesPresenterImpl = new AlltypesPresenterImpl(this);
        alltypesPresenterImpl.alltypes(type);

        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Setting visible before refreshData makes later selections of the same tab skip
                // the reload.
                if (!fragments.get(position).visible) {
                    fragments.get(position).visible = true;
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This callback fires repeatedly while dragging, with position being the leftmost
                // page on screen. The visible flag turns those repeats into a single refresh per
                // page.
                if (!fragments.get(position).visible) {
                    fragments.get(position).visible = true;
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void loadAlltypesResult(List<QlassesBean.ResultBean> list) {
        // A synthetic first entry with id "0" stands for all categories, so a response of 3
        // categories yields 4 tabs and 4 fragments.
        QlassesBean.ResultBean result = new QlassesBean.ResultBean();
        result.setId("0");
        result.setTitle(getString(R.string.all_tv));
        resultList.add(result);
        titleList.add(getString(R.string.all_tv));
        for (QlassesBean.ResultBean resultBean : list) {
            resultList.add(resultBean);
            titleList.add(resultBean.getTitle());
        }
        for (QlassesBean.ResultBean orderBean : resultList) {
            // True for the "0" id of the leading all tab and passed to the fragment as its isSkins
            // flag. False for real categories.
            boolean isSkins = "0".endsWith(orderBean.getId());
            Skin2Fragment fragment = Skin2Fragment.getInstance(orderBean.getId(), type, category, isSkins);
            fragments.add(fragment);
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // Setting the limit to the page count keeps every page attached rather than destroyed when
        // it is far from the current one. For example, 4 tabs keep 4 fragments alive.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(mAdapter);
        mTablayout.setViewPager(mViewpager);
    }
}
