/*
 * Shows a titled tab screen of image categories, in which each tab holds an Avatar3DetFragment for
 * one category id. onActivityCreated sets the title and asks GetImgCategorysPresenterImpl for the
 * categories. loadGetImgCategorysResult clears the three parallel lists, puts an "all" entry with
 * id "0" first, creates one page per entry and installs a new MyPagerAdapter before linking the
 * tab strip. loadAlltypesResult has an empty body, and no AlltypesPresenterImpl is created in this
 * class.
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
import com.dorvetix.fengs.mvp.data.GetImgCategorysData;
import com.dorvetix.fengs.mvp.presenter.impl.AlltypesPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.GetImgCategorysPresenterImpl;
import com.dorvetix.fengs.mvp.view.AlltypesView;
import com.dorvetix.fengs.mvp.view.GetImgCategorysView;

import java.util.ArrayList;
import java.util.List;

public class Avatar3Fragment extends BaseFragment implements AlltypesView, GetImgCategorysView {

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
     * fragments, resultList and titleList are filled in the same order, so index i in each refers
     * to one category.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<GetImgCategorysData.ResultBean> resultList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();

    private AlltypesPresenterImpl alltypesPresenterImpl;
    private GetImgCategorysPresenterImpl getImgCategorysPresenterImpl;


    public static Avatar3Fragment getInstance() {
        return new Avatar3Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_avatar, container, false);
        ButterKnife.bind(this, view);
        mIvBack.setVisibility(View.GONE);
        // mIvBack and mTitleRl exist only after the bind call above has assigned them.
        setStatus(mTitleRl);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.tvTitle.setText("图库");
        this.initView();
        this.initEvent();
    }

    private void initView() {
        getImgCategorysPresenterImpl = new GetImgCategorysPresenterImpl(this);
        // The category request is made only here; this class never asks for the categories again.
        getImgCategorysPresenterImpl.getImgCategorys();
    }

    private void initEvent() {

    }

    @Override
    public void loadAlltypesResult(List<QlassesBean.ResultBean> list) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadGetImgCategorysResult(List<GetImgCategorysData.ResultBean> list) {
        GetImgCategorysData.ResultBean resultBean = new GetImgCategorysData.ResultBean();
        resultBean.setId("0");
        resultBean.setTitle(getString(R.string.all_tv));
        // Clearing the lists first means a repeated result rebuilds the tabs instead of appending
        // duplicate ones.
        this.resultList.clear();
        this.titleList.clear();
        this.fragments.clear();
        this.resultList.add(resultBean);
        this.titleList.add(getString(R.string.all_tv));
        for (GetImgCategorysData.ResultBean data : list) {
            this.resultList.add(data);
            this.titleList.add(data.getTitle());
        }
        for (GetImgCategorysData.ResultBean data : this.resultList) {
            // Each page gets its id as text, and Avatar3DetFragment parses it with
            // Integer.valueOf, so ids must be numeric, as "0" is for the all tab.
            fragments.add(Avatar3DetFragment.getInstance(data.getId()));
        }
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        this.mAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, this.titleList);
        // Every page stays alive off screen; for five entries the limit is 5.
        this.mViewpager.setOffscreenPageLimit(fragments.size());
        this.mViewpager.setAdapter(mAdapter);
        this.mTablayout.setViewPager(mViewpager);
    }
}
