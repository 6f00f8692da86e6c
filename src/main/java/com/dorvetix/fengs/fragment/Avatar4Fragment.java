/*
 * Hosts a titled tab strip over a view pager, with one Avatar4DetFragment page per image category
 * after a leading "all" page with id "0". After the activity is created, it sets the title, asks
 * the presenter for categories and registers the tab listener. When the categories arrive,
 * loadGetImgCategorysResult builds the title and fragment lists in the same order. The "all" page
 * is created with autoload true, so it loads at once. Other pages are built with autoload false
 * and load the first time their tab is selected, when the listener turns autoload on and calls
 * refreshData. The pager keeps every page in memory.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.mvp.data.GetImgCategorysData;
import com.dorvetix.fengs.mvp.presenter.impl.GetImgCategorysPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetImgCategorysView;
import com.dorvetix.fengs.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class Avatar4Fragment extends BaseFragment implements GetImgCategorysView {
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.a_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.a_viewpager)
    CustomViewPager mViewpager;

    private MyPagerAdapter mAdapter;
    /**
     * Kept index-aligned with titleList: entry i is the page whose tab shows titleList entry i.
     */
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    private final ArrayList<GetImgCategorysData.ResultBean> resultList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();

    private GetImgCategorysPresenterImpl getImgCategorysPresenterImpl;


    public static Avatar4Fragment getInstance() {

        return new Avatar4Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_avatar_4, container, false);
        ButterKnife.bind(this, root);

        // The back button is hidden because this screen is shown as a fragment, not opened as its
        // own screen.
        mIvBack.setVisibility(View.GONE);
        setStatus(mTitleRl);

        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置标题
        tvTitle.setText("图库");

        initView();
        initEvent();
    }

    private void initView() {
        getImgCategorysPresenterImpl = new GetImgCategorysPresenterImpl(this);
        // Categories come back asynchronously through loadGetImgCategorysResult. The tab listener
        // set afterwards only has pages to act on once that reply has filled the fragments list.
        getImgCategorysPresenterImpl.getImgCategorys();
    }

    private void initEvent() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each page is enabled and refreshed only on its first selection. Later selections
                // find autoload already true and do nothing, so the page keeps its loaded data.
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

    @Override
    public void loadGetImgCategorysResult(List<GetImgCategorysData.ResultBean> resultList) {
        // A synthetic first category with id "0" and the localized "all" title is put ahead of the
        // server's categories.
        GetImgCategorysData.ResultBean result = new GetImgCategorysData.ResultBean();
        result.setId("0");
        result.setTitle(getString(R.string.all_tv));

        this.resultList.add(result);
        this.titleList.add(getString(R.string.all_tv));


        for (GetImgCategorysData.ResultBean item : resultList) {
            this.resultList.add(item);
            titleList.add(item.getTitle());
        }

        for (GetImgCategorysData.ResultBean item : this.resultList) {

            // "0".endsWith(id) holds for the added "all" entry, so that page gets autoload true
            // and fetches as soon as its view is built.
            if ("0".endsWith(item.getId())) { //第一次初始化数据
                fragments.add(Avatar4DetFragment.getInstance(item.getId(), true));
            } else {
                fragments.add(Avatar4DetFragment.getInstance(item.getId(), false));
            }
        }

        mAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titleList);

        // The offscreen limit equals the page count, so no page is destroyed when switching tabs,
        // and each one keeps its autoload flag and loaded list.
        mViewpager.setOffscreenPageLimit(fragments.size());//缓存页面

        mViewpager.setAdapter(mAdapter);
        // Must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter and its titles.
        mTablayout.setViewPager(mViewpager);


    }
}
