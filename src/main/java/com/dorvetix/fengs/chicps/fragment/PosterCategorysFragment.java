/*
 * Loads the poster categories for a type and shows one PostersFragment per category, with an
 * optional hot tab first, in a ViewPager driven by a SlidingTabLayout. loadData runs from
 * onCreateView; when its response arrives it fills titleList and fragments in matching order, sets
 * up the pager, then doFragmentCallBack wires each child to forward results to this fragment's
 * host. The first fragment in the list is created with autoload true and the rest false; the
 * others switch it on and refresh when their tab is selected. A shared mRatio, toggled by tvRatio,
 * is pushed into the current child before a refresh, and selecting a tab refreshes a child whose
 * ratio differs.
 */
package com.dorvetix.fengs.chicps.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanCategorys;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PosterCategorysFragment extends BasemoreFragment {

    @BindView(R.id.s_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.c_viewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.iv_effect_cancel)
    ImageView ivEffectCancel;
    @BindView(R.id.tv_ratio)
    TextView tvRatio;

    private MyPagerAdapter myAdapter;
    private Integer type;
    /**
     * Parallel lists: the title at index i labels the fragment at index i.
     */
    private final ArrayList<String> titleList = new ArrayList<>();
    private final ArrayList<PostersFragment> fragments = new ArrayList<>();
    private boolean mShowHot = false;
    /**
     * Default 4, applied to every child through setmSpanCount when the children are built.
     */
    private int mSpanCount = 4;
    /**
     * Either 1, shown as "1:1", or 0, shown as "m:n"; passed to children at creation and on each
     * toggle.
     */
    private Integer mRatio = 1;

    public static PosterCategorysFragment getInstance(int type, boolean autoload, boolean showhot) {
        PosterCategorysFragment fragment = new PosterCategorysFragment();
        fragment.type = type;
        fragment.autoload = autoload;
        fragment.mShowHot = showhot;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_poster_categorys, container, false);
        ButterKnife.bind(this, mView);
        // Listeners are attached right away, but the tab listener indexes fragments, which stays
        // empty until the category response arrives.
        loadData();
        initListener();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    private void initListener() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Refreshes a tab not yet loaded or one built with another ratio: after toggling
                // to 0 on tab 0, a tab still at 1 is set to 0 and refreshed on selection.
                if (!fragments.get(position).autoload || fragments.get(position).getRatio() != mRatio) {
                    fragments.get(position).autoload = true;
                    fragments.get(position).setRatio(mRatio);
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        /*特效取消*/
        ivEffectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates the cancel icon and asks the host to clear the poster by sending
                // posterClean true.
                AnimUtil.animImageView(ivEffectCancel, false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("posterClean", true);
                fragmentCallBack.successCallback(bundle, Const.QQPLAY_TYPE_PUZZLE_POSTER_BACKGROUND);
            }
        });
        tvRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to toggle before the categories have loaded.
                if (fragments.isEmpty()) {
                    return;
                }
                // The button stays disabled and the progress dialog stays up until the delayed
                // refresh runs, so repeated taps cannot toggle in between.
                tvRatio.setClickable(false);
                progressDialog.show();
                AnimUtil.lightScaleAnimator(v);
                if (mRatio == 1) {
                    mRatio = 0;
                    tvRatio.setText("m:n");
                } else {
                    mRatio = 1;
                    tvRatio.setText("1:1");
                }
                // Sets the ratio of the current tab's child alone; other tabs catch up through the
                // ratio check on selection.
                int currentFragment = mTablayout.getCurrentTab();
                fragments.get(currentFragment).setRatio(mRatio);
                if (!fragments.get(currentFragment).autoload) {
                    fragments.get(currentFragment).autoload = true;
                }
                /*延迟一定时间再刷新数据*/
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragments.get(currentFragment).refreshData();
                        tvRatio.setClickable(true);
                        progressDialog.dismiss();
                    }
                }, 1000);
            }
        });
    }

    private void loadData() {
        Map<String, String> map = RequestMap.getRequestMap(mContext);
        map.put("type", String.valueOf(type));

        ModelDressup.getCategorys(mContext, map, new ModelBase.OnRespListener<BeanCategorys>() {
            @Override
            public void onResponse(BeanCategorys back) {
                List<BeanCategorys.Bean> mList = back.getData().getList();
                // When mShowHot is set, the hot tab sits at index 0 ahead of every category.
                if (mShowHot) {
                    titleList.add(getResources().getString(R.string.tab_text_hot));
                    fragments.add(PostersFragment.getInstance(type, 0, mRatio, 1, true).setmSpanCount(mSpanCount));
                }
                for (int i = 0; i < mList.size(); i++) {
                    titleList.add(mList.get(i).getTitle());
                    if (!mShowHot && i == 0) {
                        // Category ids are parsed with Integer.parseInt, so a non-numeric id
                        // throws NumberFormatException.
                        fragments.add(PostersFragment.getInstance(type, Integer.parseInt(mList.get(i).getId()), mRatio, 0, true).setmSpanCount(mSpanCount));
                    } else {
                        fragments.add(PostersFragment.getInstance(type, Integer.parseInt(mList.get(i).getId()), mRatio, 0, false).setmSpanCount(mSpanCount));
                    }
                }
                /*Tablayout*/
                myAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titleList);
                // The offscreen limit equals the page count, so every child page is retained
                // across tab switches.
                mViewpager.setOffscreenPageLimit(fragments.size());
                mViewpager.setAdapter(myAdapter);
                mTablayout.setViewPager(mViewpager);
                mTablayout.setCurrentTab(0);
                /*子页面回调*/
                doFragmentCallBack();
            }
        });
    }

    /**
     * Forwards a child's two-argument success to this fragment's own callback and shows failures
     * as a toast; the one-argument success and successCallback2 are ignored.
     */
    protected void doFragmentCallBack() {
        for (final PostersFragment fragment : fragments) {
            fragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bundle, int paramJsonId) {
                    fragmentCallBack.successCallback(bundle, paramJsonId);
                }

                @Override
                public void successCallback(Bundle backBundle) {

                }

                @Override
                public void successCallback2(Bundle backBundle) {
                }

                @Override
                public void failCallback(String string) {
                    toast(string);
                }
            });
        }
    }

    /**
     * Chainable setters; they affect the children only if called before the category response
     * builds them.
     */
    public PosterCategorysFragment setmShowHot(boolean mShowHot) {
        this.mShowHot = mShowHot;
        return this;
    }

    public PosterCategorysFragment setmSpanCount(int mSpanCount) {
        this.mSpanCount = mSpanCount;
        return this;
    }
}
