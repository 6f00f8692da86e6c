/*
 * Shows a title bar and a tabbed pager of AvatarFragment pages for one type. onCreate reads the
 * title, type and category extras and asks AlltypesPresenterImpl for the classes of that type. The
 * pager stays empty until loadAlltypesResult arrives and builds the tabs. type and category are
 * kept in fields because every page is created with them.
 */
package com.dorvetix.fengs.qmeihua.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.AvatarFragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.presenter.impl.AlltypesPresenterImpl;
import com.dorvetix.fengs.mvp.view.AlltypesView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatar categories of a home-feed product (categories 1 and 6). Extras: title, cheatId, type,
 * category. The tabs are "全部" plus the classes the server gives for type; each page lists the
 * class's image sets (AvatarFragment), which open their detail screen.
 */
public class Avatar3Activity extends BaseActivity implements AlltypesView {
    private View mTitleRl;
    private TextView tvTitle;
    private SlidingTabLayout mTablayout;
    private ViewPager mViewpager;

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();
    private String type;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        mTitleRl = findViewById(R.id.title_rl);
        tvTitle = findViewById(R.id.tv_title);
        mTablayout = findViewById(R.id.a_tablayout);
        mViewpager = findViewById(R.id.a_viewpager);
        ImageView ivBack = findViewById(R.id.iv_back);
        findViewById(R.id.iv_share).setVisibility(View.GONE);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        category = getIntent().getStringExtra("category");
        tvTitle.setText(title);
        // The result comes back through loadAlltypesResult of the AlltypesView this activity
        // implements.
        new AlltypesPresenterImpl(this).alltypes(type);
    }

    @Override
    public void loadAlltypesResult(List<QlassesBean.ResultBean> list) {
        // Both lists are cleared first, so a repeated result rebuilds the tabs instead of
        // appending. They are kept in the same order, one title per page.
        fragments.clear();
        titleList.clear();
        // The first page always uses class id "0" under the all_tv title. With a null list it is
        // the only tab.
        fragments.add(AvatarFragment.getInstance("0", type, category));
        titleList.add(getString(R.string.all_tv));
        if (list != null) {
            for (QlassesBean.ResultBean bean : list) {
                fragments.add(AvatarFragment.getInstance(bean.getId(), type, category));
                titleList.add(bean.getTitle());
            }
        }
        // Keeps every page alive off screen, so a result with 4 classes keeps all 5 pages loaded
        // instead of rebuilding them on swipe.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList));
        mTablayout.setViewPager(mViewpager);
    }
}
