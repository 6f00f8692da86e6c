/*
 * Hosts a two-page swipeable screen under a sliding tab strip, plus a search button that opens
 * SearchActivity with two search types. onCreateView does all of the setup. It binds the views,
 * adds a BackgroundFragment page and a QshuoshuoFragment page with two matching tab titles, and
 * hands them to a pager adapter on the child fragment manager. It then links the tab strip to the
 * pager.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.config.GlobalConfig;

import java.util.ArrayList;

public class PPIndexFragment extends BasemoreFragment {


    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> tabList = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public static PPIndexFragment getInstance() {
        PPIndexFragment fragment = new PPIndexFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppindex, container, false);
        ButterKnife.bind(this, view);
        setStatus(titleRl);
        StatusBarLightMode(getActivity());
        viewPager = (ViewPager) view.findViewById(R.id.f_a_viewpager);
        // A limit of 2 is at least the number of pages, so neither page is destroyed when the user
        // swipes away from it.
        viewPager.setOffscreenPageLimit(2);
        fragments.add(BackgroundFragment.getInstance());
        fragments.add(QshuoshuoFragment.getInstance(""));
        // Titles pair with fragments by index, so both lists must keep the same length and order.
        tabList.add("模板");
        tabList.add("句子");
        // Using the child fragment manager ties the page fragments' lifecycle to this fragment
        // rather than to the activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, tabList);

        viewPager.setAdapter(pagerAdapter);
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.f_a_tablayout);
        tabLayout.setViewPager(viewPager);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void initData() {
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {

        if (view.getId() == R.id.iv_search) {
            // The search types are passed as an Integer ArrayList, which goes into the intent as a
            // Serializable under the "searchWhat" key.
            ArrayList<Integer> searchWhat = new ArrayList<>();
            searchWhat.add(GlobalConfig.SearchType.TYPE_BIZHI);
            searchWhat.add(GlobalConfig.SearchType.TYPE_JUZI);
            startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("searchWhat", searchWhat));
        }
    }
}
