/*
 * Lets the user pick an item and returns it to the calling screen. It fetches categories for type
 * QQPLAY_TYPE_TAG_BG, adds a history tab first and one DsFrameFragment per category, and shows
 * them in a tabbed pager. A fragment loads its data the first time its tab is selected. When a
 * fragment reports a pick, the chosen values go back with RESULT_OK and the screen closes.
 */
package com.dorvetix.fengs.zaotu.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanCategorys;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.txdashi.fragment.DsFrameFragment;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhotoForTagActivity extends BaseActivity {
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.frame_tablayout)
    SlidingTabLayout mTablayout;

    @BindView(R.id.frame_viewpager)
    CustomViewPager mViewpager;

    /**
     * Titles are added together with fragments, so title i always belongs to fragment i.
     */
    private final ArrayList<String> titleList =new ArrayList<>();

    private final ArrayList<DsFrameFragment> fragments =new ArrayList<>();

    private MyPagerAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_fortag);
        ButterKnife.bind(this);
        setStatus(titleRl);
        setStatusBarLight(this);
        // initListener reads fragments only when a tab is selected, so it does not need loadData
        // to have finished.
        loadData();
        initListener();
    }





    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            AnimUtil.animImageView((ImageView) findViewById(R.id.iv_back), false);
            finish();
        }
    }



    private void initListener() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // The first selection of a tab whose fragment has autoload false sets it true and
                // calls refreshData. Later selections skip the reload.
                if(!fragments.get(i).autoload){
                    fragments.get(i).autoload=true;
                    fragments.get(i).refreshData();
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    public void loadData() {
        Map<String, String> map = RequestMap.getRequestMap(context);
        map.put("type", String.valueOf(Const.QQPLAY_TYPE_TAG_BG));
        ModelDressup.getCategorys(context, map, new ModelBase.OnRespListener<BeanCategorys>() {
            @Override
            public void onResponse(BeanCategorys ans) {
                // A reply without data shows the server message, if there is one, and builds no
                // tabs.
                if (ans.getData() == null) {
                    if (ans.getState() != null) toast(ans.getState().getMessage());
                    return;
                }
                List<BeanCategorys.Bean> cates = ans.getData().getList();

                // History is always tab 0. It is created with category id 0 and the flag pair
                // (true, false), ahead of the server categories.
                titleList.add("历史记录");
                fragments.add(DsFrameFragment.getInstance(Const.QQPLAY_TYPE_TAG_BG,0,0,true,false));
                // Category i becomes tab i + 1, and only i == 0 gets the last flag true. Ids must
                // be numeric because they go through Integer.parseInt.
                for (int i = 0; i < cates.size(); i++) {
                    titleList.add(cates.get(i).getTitle());
                    if(i==0){
                        fragments.add(DsFrameFragment.getInstance(Const.QQPLAY_TYPE_TAG_BG,Integer.parseInt(cates.get(i).getId()),0,false,true));
                    }else{
                        fragments.add(DsFrameFragment.getInstance(Const.QQPLAY_TYPE_TAG_BG,Integer.parseInt(cates.get(i).getId()),0,false,false));
                    }

                }
                myAdapter=new MyPagerAdapter(getSupportFragmentManager(),fragments,titleList);
                // The offscreen limit equals the page count, so every fragment stays alive. For
                // example, history plus 5 categories gives a limit of 6.
                mViewpager.setOffscreenPageLimit(fragments.size());
                mViewpager.setAdapter(myAdapter);
                mTablayout.setViewPager(mViewpager);
                // Tab 1 is the first server category, so the screen opens there rather than on
                // history.
                mTablayout.setCurrentTab(1);

                // Callbacks are set only after every fragment has been created, so each one gets
                // the result handler.
                doFragmentCallBack();
            }
        });
    }

    protected void doFragmentCallBack() {
        for (DsFrameFragment fragment : fragments) {
            fragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bundle, int id) {
                    // Missing bundle keys come through as null. They are still put into the result
                    // under tagPath, org_cover and org_generalattr.
                    String path = bundle.getString("framePath");
                    String org_cover = bundle.getString("org_cover");
                    String org_generalattr = bundle.getString("org_generalattr");
                    Intent intent = new Intent();
                    intent.putExtra("tagPath", path);
                    intent.putExtra("org_cover", org_cover);
                    intent.putExtra("org_generalattr", org_generalattr);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void failCallback(String msg) {
                    // A failure only shows a toast. The screen stays open.
                    toast(msg);
                }

                @Override
                public void successCallback(Bundle bundle) {

                }

                @Override
                public void successCallback2(Bundle bundle) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting BuyVipEvent makes subscribers such as MainZaotuActivity.buyVip fetch the
        // logged-in account again.
        if(LogicUtils.isLogin(this))
            EventBus.getDefault().post(new BuyVipEvent());
    }
}
