/*
 * Shows a titled screen with a sliding tab strip above a ViewPager, with one page per category.
 * onCreateView inflates and binds the views and hides the back icon, and onActivityCreated sets
 * the title and asks an AlltypesPresenterImpl for categories with the argument "1". When
 * loadAlltypesResult receives the list, it puts a synthetic "all" entry with id "0" first. It then
 * builds one AvatarsFragment per entry and gives the pages and titles to MyPagerAdapter before
 * linking the tab strip to the pager.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.presenter.impl.AlltypesPresenterImpl;
import com.dorvetix.fengs.mvp.view.AlltypesView;
import com.dorvetix.fengs.txdashi.fragment.AvatarsFragment;

import java.util.ArrayList;
import java.util.List;

public class Avatar2Fragment extends BaseFragment implements AlltypesView {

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

    private MyPagerAdapter mAdapter;
    /**
     * These three lists stay index-aligned: they are filled in the same loop order, so position i
     * in each refers to the same category.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<QlassesBean.ResultBean> resultList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();

    private AlltypesPresenterImpl alltypesPresenterImpl;


    public static Avatar2Fragment getInstance() {
        return new Avatar2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_avatar, container, false);
        // Binding must come before mIvBack and mTitleRl are used, because those fields are only
        // assigned by ButterKnife.bind.
        ButterKnife.bind(this, view);
        mIvBack.setVisibility(View.GONE);
        setStatus(mTitleRl);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.tvTitle.setText("图文库");
        this.initView();
        this.initEvent();
    }

    private void initView() {
        alltypesPresenterImpl = new AlltypesPresenterImpl(this);
        // The category request is made here, once each time onActivityCreated runs.
        alltypesPresenterImpl.alltypes("1");
    }

    private void initEvent() {
    }

    @Override
    public void loadAlltypesResult(List<QlassesBean.ResultBean> list) {
        // The "all" entry goes first, so tab 0 is always the combined view; a result of three
        // categories gives four tabs and four pages.
        QlassesBean.ResultBean resultBean = new QlassesBean.ResultBean();
        resultBean.setId("0");
        resultBean.setTitle(getString(R.string.all_tv));
        this.resultList.add(resultBean);
        this.titleList.add(getString(R.string.all_tv));
        for (QlassesBean.ResultBean data : list) {
            this.resultList.add(data);
            this.titleList.add(data.getTitle());
        }
        for (QlassesBean.ResultBean data : this.resultList) {
            // Each page gets its category id, taken from the entry, plus the fixed arguments that
            // follow it.
            fragments.add(AvatarsFragment.getInstance(data.getId(), "1", "1", true, 0));
        }
        this.mAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, this.titleList);
        // An offscreen limit equal to the page count keeps every page alive, so switching tabs
        // does not recreate them; with four pages the limit is 4.
        this.mViewpager.setOffscreenPageLimit(fragments.size());
        this.mViewpager.setAdapter(mAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter is set on the
        // pager first.
        this.mTablayout.setViewPager(mViewpager);
    }

    @Override
    public void initData() {

    }
}
