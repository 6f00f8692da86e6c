/*
 * Shows avatars grouped into tabs for one type. initView reads title, cheatId, type and category
 * from the intent, hides the share button and asks AlltypesPresenterImpl for the categories of
 * that type. The result comes back through loadAlltypesResult, which puts a synthetic all entry
 * first, builds one AvatarFragment per entry with the same type and category, and wires the
 * ViewPager and SlidingTabLayout.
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
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.AvatarFragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.presenter.impl.AlltypesPresenterImpl;
import com.dorvetix.fengs.mvp.view.AlltypesView;

import java.util.ArrayList;
import java.util.List;

//头像列表
public class Avatar2Activity extends BaseActivity implements AlltypesView {
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.a_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.a_viewpager)
    ViewPager mViewpager;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * resultList, titleList and fragments are filled in step, so index i in each describes the
     * same tab.
     */
    private final ArrayList<QlassesBean.ResultBean> resultList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();
    private AlltypesPresenterImpl alltypesPresenterImpl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private String cheatId;
    private MyPagerAdapter mAdapter;
    private String titles = "";
    private String type, category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        initView();
        initEvent();
    }


    private void initView() {
        if (getIntent() != null) {
            titles = getIntent().getStringExtra("title");
            cheatId = getIntent().getStringExtra("cheatId");
            type = getIntent().getStringExtra("type");
            category = getIntent().getStringExtra("category");
        }
        tvTitle.setText(titles);
        // The share button stays bound to onViewClicked but is hidden, and the switch has no case
        // for it.
        ivShare.setVisibility(View.GONE);
        alltypesPresenterImpl = new AlltypesPresenterImpl(this);
        alltypesPresenterImpl.alltypes(type);
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void loadAlltypesResult(List<QlassesBean.ResultBean> mList) {
        QlassesBean.ResultBean all = new QlassesBean.ResultBean();
        all.setId("0");
        all.setTitle(getString(R.string.all_tv));
        // The lists are only appended to and never cleared, so a second result would add a second
        // set of tabs.
        resultList.add(all);
        titleList.add(getString(R.string.all_tv));
        for (QlassesBean.ResultBean classesBean : mList) {
            resultList.add(classesBean);
            titleList.add(classesBean.getTitle());
        }
        // With three categories returned, this makes four fragments, the first for id 0 and the
        // others for each category's id.
        for (QlassesBean.ResultBean item : resultList) {
            fragments.add(AvatarFragment.getInstance(item.getId(), type, category));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // Keeping as many offscreen pages as there are fragments keeps every tab alive, so
        // switching tabs never recreates a fragment.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(mAdapter);
        // SlidingTabLayout reads the titles from the pager's adapter, so this must come after
        // setAdapter.
        mTablayout.setViewPager(mViewpager);
    }

    private void initEvent() {

    }

}
