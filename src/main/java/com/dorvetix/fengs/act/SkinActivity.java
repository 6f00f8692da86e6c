/*
 * Lists skin categories as pager tabs. initView sets the title from the Intent and asks
 * QclassesPresenterImpl for the classes of Const.SKINS_TYPE. The presenter reports back through
 * loadQclassesResult, which puts an "all" tab first, creates one SkinsFragment per category id,
 * and hands the fragments and titles to MyPagerAdapter before linking the tab strip to the pager.
 */
package com.dorvetix.fengs.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.SkinsFragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.presenter.impl.QclassesPresenterImpl;
import com.dorvetix.fengs.mvp.view.QclassesView;

import java.util.ArrayList;
import java.util.List;

public class SkinActivity extends BaseActivity implements QclassesView {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.a_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.a_viewpager)
    ViewPager mViewpager;
    private QclassesPresenterImpl qclassesPresenter;
    private MyPagerAdapter mAdapter;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<QlassesBean.ResultBean> resultBeansList = new ArrayList<>();
    private final ArrayList<String> titlesList = new ArrayList<>();
    private String titles = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_avatar layout, which must contain the title bar, back button, tab
        // strip and pager ids bound by ButterKnife.
        setContentView(R.layout.activity_avatar);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        initView();
        initEvent();
    }

    private void initView() {
        // Without an Intent the title stays an empty string.
        if (getIntent() != null) {
            titles = getIntent().getStringExtra("title");
        }
        tvTitle.setText(titles);
        qclassesPresenter = new QclassesPresenterImpl(this);
        qclassesPresenter.qclasses(Const.SKINS_TYPE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
    private void initEvent(){

    }

    @Override
    public void loadQclassesResult(List<QlassesBean.ResultBean> responseBean) {
        // The entry with id "0" is the leading all tab. Its title also goes into titlesList, so
        // both lists stay index-aligned with the fragments built below.
        QlassesBean.ResultBean result = new QlassesBean.ResultBean();
        result.setId("0");
        result.setTitle(getString(R.string.all_tv));
        resultBeansList.add(result);
        titlesList.add(getString(R.string.all_tv));
        for (QlassesBean.ResultBean int_result : responseBean) {
            resultBeansList.add(int_result);
            titlesList.add(int_result.getTitle());
        }
        for (QlassesBean.ResultBean orderBean : resultBeansList) {
            // One fragment per entry, keyed only by the category id. The all tab gets id "0".
            SkinsFragment fragment = SkinsFragment.getInstance(orderBean.getId());
            fragments.add(fragment);
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titlesList);
        // Setting the limit to the page count keeps every page attached. For example, 5 tabs keep
        // 5 fragments alive while the screen is open.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(mAdapter);
        mTablayout.setViewPager(mViewpager);
    }
}
