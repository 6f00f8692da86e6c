/*
 * Shows wallpaper galleries as swipeable pages under a sliding tab strip, with one page for each
 * image category fetched through GetImgCategorysPresenterImpl. onCreate binds the views, starts
 * the category request, reads the title extra and wires the tab and search listeners. The tabs and
 * pages exist only once loadGetImgCategorysResult runs. Pages are GalleryFragment instances held
 * in fragments, and each index matches both its titleList entry and its tab position.
 */
package com.dorvetix.fengs.qmeihua.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.SearchActivity;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.GalleryFragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.mvp.data.GetImgCategorysData;
import com.dorvetix.fengs.mvp.presenter.impl.GetImgCategorysPresenterImpl;
import com.dorvetix.fengs.mvp.view.GetImgCategorysView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements GetImgCategorysView {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_search_top)
    ImageView ivSearch;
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
     * Parallel to resultList and titleList: entry i is the page for category i and for tab i.
     */
    private final ArrayList<GalleryFragment> fragments = new ArrayList<>();
    private final ArrayList<GetImgCategorysData.ResultBean> resultList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();
    private GetImgCategorysPresenterImpl getImgCategorysPresenterImpl;

    private String titles = "";
    private String cheatId;
    private String type;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are rebuilt from the category request below, so none is restored: the pager
        // would show a restored page instead, which the tab switch never reaches.
        super.onCreate(null);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        setStatus(mTitleRl);
        setStatusBarLight(this);
        initView();
        initEvent();
        ivSearch.setVisibility(View.VISIBLE);
    }

    private void initView() {
        // The request starts before initEvent reads the Intent extras. Its reply arrives through
        // loadGetImgCategorysResult, where the pages are built.
        getImgCategorysPresenterImpl = new GetImgCategorysPresenterImpl(this);
        getImgCategorysPresenterImpl.getImgCategorys();
    }

    private void initEvent() {
        if (getIntent() != null) {
            titles = getIntent().getStringExtra("title");
            cheatId = getIntent().getStringExtra("cheatId");
            type = getIntent().getStringExtra("type");
            category = getIntent().getStringExtra("category");
        }

        tvTitle.setText(titles);
        // Positions index into fragments, and the strip can only report a position after
        // loadGetImgCategorysResult has filled that list and attached the pager.
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Load a tab's data lazily the first time it is selected
                if (!fragments.get(position).autoload) {
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimUtil.animImageView(ivSearch, false);
                // Search is limited to the wallpaper type. The one-entry ArrayList travels as a
                // Serializable extra.
                ArrayList<Integer> searchWhat = new ArrayList<>();
                searchWhat.add(GlobalConfig.SearchType.TYPE_BIZHI);
                startActivity(new Intent(context, SearchActivity.class).putExtra("searchWhat", searchWhat));
            }
        });
    }

    /**
     * Reached through the debounced listener that the view binding sets on the back button.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void loadGetImgCategorysResult(List<GetImgCategorysData.ResultBean> data) {
        // A synthetic All entry with id "0" goes first, so server category k sits at position k+1
        // in all three lists. Example: categories [A, B] give the tabs All, A, B.
        GetImgCategorysData.ResultBean resultBean = new GetImgCategorysData.ResultBean();
        resultBean.setId("0");
        resultBean.setTitle(getString(R.string.all_tv));
        resultList.add(resultBean);
        titleList.add(getString(R.string.all_tv));
        for (GetImgCategorysData.ResultBean bean : data) {
            resultList.add(bean);
            titleList.add(bean.getTitle());
        }
        for (GetImgCategorysData.ResultBean resultBean1 : resultList) {
            // The All entry's id "0" passes this test, so its page is created with the flag true
            // and every server category's page with false.
            if ("0".endsWith(resultBean1.getId())) {
                fragments.add(GalleryFragment.getInstance(resultBean1.getId(), true));
            } else {
                fragments.add(GalleryFragment.getInstance(resultBean1.getId(), false));
            }
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // A limit equal to the page count keeps every page alive in the pager, so a page that has
        // loaded once keeps its data when the user swipes away.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(mAdapter);
        mTablayout.setViewPager(mViewpager);
        // A rebuilt screen would reopen on its last tab, whose new page has not loaded.
        mTablayout.setCurrentTab(0);
    }
}
