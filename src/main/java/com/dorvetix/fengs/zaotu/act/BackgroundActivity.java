/*
 * Screen with two swipeable pages, titled 背景 and 句子, under a sliding tab strip. onCreate fills the
 * fragment list and the title list in matching order and hands both to one pager adapter. The back
 * button closes the screen. The search button opens SearchActivity with the search types it should
 * offer.
 */
package com.dorvetix.fengs.zaotu.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.SearchActivity;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.BackgroundFragment;
import com.dorvetix.fengs.fragment.QshuoshuoFragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;

import java.util.ArrayList;

public class BackgroundActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.f_a_viewpager)
    ViewPager viewPager;
    @BindView(R.id.f_a_tablayout)
    SlidingTabLayout slidingTabLayout;

    private MyPagerAdapter pagerAdapter;
    //Fragment
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> tabList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        ButterKnife.bind(this);
        setStatus(titleRl);

        // Fragments are added in the same order as the titles below, so page 0 pairs with the
        // first title and page 1 with the second.
        fragments.add(BackgroundFragment.getInstance());
        fragments.add(QshuoshuoFragment.getInstance(""));

        tabList.add("背景");
        tabList.add("句子");
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragments,tabList);
        // With only two pages, a limit of 2 keeps both attached while the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);

    }


    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.iv_search) {
            // Passes TYPE_BIZHI and TYPE_JUZI, in that order, as an ArrayList<Integer> under the
            // key searchWhat.
            ArrayList<Integer> arr = new ArrayList<>();
            arr.add(GlobalConfig.SearchType.TYPE_BIZHI);
            arr.add(GlobalConfig.SearchType.TYPE_JUZI);
            startActivity(new Intent(this, SearchActivity.class).putExtra("searchWhat",arr));
        }
    }
}
