/*
 * Shows background images grouped into tabs: a fixed "热门" page first, then one page per category
 * returned by ModelDressup.getCategorys for the QQPLAY_TYPE_BG type. titleList and fragments are
 * filled side by side, so index i of one always matches index i of the other, and both are shared
 * by the pager adapter, the tab listener and the callback wiring. loadData must finish before
 * doFragmentCallBack runs, because the callbacks are attached only to pages that already exist.
 * When a page reports a chosen image path, a preview dialog opens, and confirming it starts
 * ZaotuActivity with that path.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fengs.widget.FengsPhotoPreviewDialog;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanCategorys;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.CustomViewPager;
import com.dorvetix.fengs.zaotu.act.ZaotuActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BackgroundFragment extends BasemoreFragment {

    @BindView(R.id.frame_tablayout)
    SlidingTabLayout mTablayout;

    @BindView(R.id.frame_viewpager)
    CustomViewPager mViewpager;

    /**
     * Tab titles, in the same order as fragments; the pager adapter and the tab layout both read
     * from this list.
     */
    private final ArrayList<String> titleList = new ArrayList<>();
    /**
     * One page per tab, filled only inside the categories response; before it arrives the list is
     * empty.
     */
    private final ArrayList<PhotoforBgFragment> fragments = new ArrayList<>();

    private MyPagerAdapter myAdapter;

    @Override
    public void initData() {
    }

    public static BackgroundFragment getInstance() {
        return new BackgroundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_background, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        initListener();
    }


    /**
     * Builds the common request map, adds the background type and asks for categories. Tabs are
     * created only in the response, so nothing is shown until it arrives. With an empty category
     * list, only the "热门" page is created.
     */
    public void loadData() {
        Map<String, String> map2 = RequestMap.getRequestMap(mContext);
        map2.put("type", String.valueOf(Const.QQPLAY_TYPE_BG));
        ModelDressup.getCategorys(this.mContext, map2, new ModelBase.OnRespListener<BeanCategorys>() {
            @Override
            public void onResponse(BeanCategorys response) {
                List<BeanCategorys.Bean> categorys = response.getData().getList();
                titleList.add("热门");
                // The leading page uses id 0 and different flags from the category pages built in
                // the loop below.
                fragments.add(PhotoforBgFragment.getInstance(Const.QQPLAY_TYPE_BG, 0, 1, false, true));
                for (BeanCategorys.Bean bean : categorys) {
                    titleList.add(bean.getTitle());
                    // The category id comes as a string and is parsed, so a non-numeric id throws
                    // NumberFormatException and stops the tabs from being built.
                    fragments.add(PhotoforBgFragment.getInstance(Const.QQPLAY_TYPE_BG, Integer.parseInt(bean.getId()), 0, false, false));
                }
                myAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titleList);
                // Keeps every page alive: for example, the hot page plus 5 categories gives a
                // limit of 6, so no page is destroyed while switching tabs.
                mViewpager.setOffscreenPageLimit(fragments.size());
                mViewpager.setAdapter(myAdapter);
                mTablayout.setViewPager(mViewpager);

                // Attach callbacks here, after fragments is filled; calling this earlier would
                // loop over an empty list.
                doFragmentCallBack();
            }
        });

    }

    private void initListener() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each page's autoload flag is set on its first selection, so refreshData runs at
                // most once per page from this listener; later selections do nothing.
                if (!fragments.get(position).autoload){
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Gives every page the same callback. Only the single-bundle success and the failure methods
     * act; the other two overloads ignore their input.
     */
    protected void doFragmentCallBack() {
        for (PhotoforBgFragment photoforBgFragment : fragments) {
            photoforBgFragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bundle) {
                    String bgPath = bundle.getString("bgPath");
                    // An empty or missing "bgPath" means there is nothing to preview, so no dialog
                    // is opened.
                    if (StringUtil.isEmpty(bgPath)) {
                        return;
                    }

                    final FengsPhotoPreviewDialog fengsPhotoPreviewDialog = new FengsPhotoPreviewDialog(mContext, getActivity(), bgPath, false);
                    fengsPhotoPreviewDialog.setChooseListener(new FengsPhotoPreviewDialog.OnChooseListener() {
                        @Override
                        public void onCancel() {
                            fengsPhotoPreviewDialog.dismiss();
                        }

                        @Override
                        public void onOK() {
                            fengsPhotoPreviewDialog.dismiss();

                            Intent intent = new Intent(mContext, ZaotuActivity.class);
                            // ZaotuActivity receives the chosen background under the "camera_path"
                            // key.
                            intent.putExtra("camera_path", bgPath);
                            startActivity(intent);
                        }
                    });
                    fengsPhotoPreviewDialog.show();
                }

                @Override
                public void successCallback(Bundle bundle, int from) {

                }

                @Override
                public void failCallback(String errCode) {
                    toast(errCode);
                }

                @Override
                public void successCallback2(Bundle bundle) {
                }
            });
        }

    }


}
