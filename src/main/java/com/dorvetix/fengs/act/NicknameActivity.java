/*
 * Shows nickname categories as tabs over a ViewPager, with one NicknameFragment per category plus
 * a leading "all" tab. initView reads the title extra and asks QclassesPresenterImpl for
 * categories of Const.NAME_TYPE. loadQclassesResult then builds the tab titles, the fragments and
 * the pager adapter. Fragments load lazily: the tab and page listeners call refreshData the first
 * time a fragment is reached and set its visible flag so it is not loaded twice. The search icon
 * opens SearchActivity limited to name searches.
 */
package com.dorvetix.fengs.act;

import android.content.Intent;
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
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.NicknameFragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.presenter.impl.QclassesPresenterImpl;
import com.dorvetix.fengs.mvp.view.QclassesView;
import com.dorvetix.fengs.util.AnimUtil;

import java.util.ArrayList;
import java.util.List;

public class NicknameActivity extends BaseActivity implements QclassesView {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search_top)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.n_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.n_viewpager)
    ViewPager mViewpager;

    /**
     * viewpager、tablayout
     */
    private final ArrayList<NicknameFragment> fragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Index i of resultList, titleList and fragments describes the same tab, and index 0 is the
     * added "all" entry.
     */
    private final ArrayList<QlassesBean.ResultBean> resultList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();
    private QclassesPresenterImpl qclassesPresenterImpl;
    /**
     * Stays empty when there is no intent; a missing title extra makes it null, which setText
     * shows as blank text.
     */
    private String titles = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        initView();
        initEvent();
        ivSearch.setVisibility(View.VISIBLE);
    }

    private void initView() {
        if (getIntent() != null) {
            titles = getIntent().getStringExtra("title");
        }
        tvTitle.setText(titles);
        qclassesPresenterImpl = new QclassesPresenterImpl(this);
        qclassesPresenterImpl.qclasses(Const.NAME_TYPE);
    }

    private void initEvent() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                //标签选择监听
                if (!fragments.get(position).visible) {
                    // The visible flag limits refreshData to one call per fragment, whichever of
                    // tab selection or page scrolling reaches it first.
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
                // onPageScrolled reports the left-hand page of a scroll. Dragging from tab 0
                // toward tab 1 reports 0 until the pager settles on 1, and page 1 loads then.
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
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimUtil.animImageView(ivSearch, false);
                // SearchActivity receives the search types as an ArrayList of Integer, here
                // holding only the name type.
                List<Integer> searchWhat = new ArrayList<>();
                searchWhat.add(GlobalConfig.SearchType.TYPE_NAME);
                startActivity(new Intent(context, SearchActivity.class)
                        .putExtra("searchWhat", (ArrayList<Integer>) searchWhat)
                );
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadQclassesResult(List<QlassesBean.ResultBean> qclassesBeans) {
        // The "all" entry uses id "0", which gives it alllabel true in the loop below; the
        // presenter's categories follow it in their given order.
        QlassesBean.ResultBean allBean = new QlassesBean.ResultBean();
        allBean.setId("0");
        allBean.setTitle(getString(R.string.all_tv));
        resultList.add(allBean);
        titleList.add(getString(R.string.all_tv));
        // Example: categories A and B give titles [all, A, B] and three fragments at matching
        // indexes.
        for (QlassesBean.ResultBean bean : qclassesBeans) {
            resultList.add(bean);
            titleList.add(bean.getTitle());
        }
        for (QlassesBean.ResultBean s : resultList) {
            boolean alllabel = "0".endsWith(s.getId());
            fragments.add(NicknameFragment.getInstance(s.getId(), alllabel));
        }
        //设置页面外观
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // A limit equal to the page count keeps every fragment alive, so each visible flag and the
        // data already loaded survive switching tabs.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(mAdapter);
        // The tab layout is attached after the adapter is set, because it reads the page titles
        // from that adapter.
        mTablayout.setViewPager(mViewpager);
    }
}
