/*
 * Hosts the background picker: a tab strip over a pager of category child fragments, plus a
 * gallery shortcut, a clear button and a dim slider. initLayout chooses tab titles and children by
 * LogicUtils.getPackageEndName. doFragmentCallBack then wraps each child's callback, so a child's
 * results pass up through this fragment's own fragmentCallBack. Children load lazily: a tab whose
 * fragment has autoload false is switched on and refreshed the first time it is selected. The
 * local controls report to the same parent callback, each with its own result code. Views must be
 * bound before initLayout and initEvent run, since both use the bound fields.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.widget.CustomViewPager;

import java.util.ArrayList;

public class FengsBgFragment extends BasemoreFragment {

    public static FengsBgFragment getInstance() {
        FengsBgFragment fragment = new FengsBgFragment();
        return fragment;
    }

    /**
     * These five fields are filled by FengsBgFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.iv_2_gallery)
    ImageView iv2Gallery;
    @BindView(R.id.iv_effect_cancel)
    ImageView ivEffectCancel;
    @BindView(R.id.sb_dim)
    SeekBar sbDim;
    @BindView(R.id.s_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.c_viewpager)
    CustomViewPager mViewpager;

    /**
     * Kept in the same order as the tab titles, so a tab position indexes straight into this list;
     * the tab listener and doFragmentCallBack both read it.
     */
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    private MyPagerAdapter myAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fengs_background, container, false);
        // Must run before initLayout and initEvent, which dereference the bound views and would
        // throw NullPointerException on unbound fields.
        ButterKnife.bind(this, view);
        initLayout();
        initEvent();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initEvent() {
        iv2Gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtil.animImageView(FengsBgFragment.this.iv2Gallery, false);
                // The receiver tells events apart by the result code, so QQPLAY_TYPE_TO_BG_GALLERY,
                // 5 and 6051 must match what it expects.
                fragmentCallBack.successCallback(new Bundle(), GlobalConfig.QQPLAY_TYPE_TO_BG_GALLERY);
            }
        });
        ivEffectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtil.animImageView(FengsBgFragment.this.ivEffectCancel, false);
                Bundle args = new Bundle();
                args.putBoolean("bgClean", true);
                // Clearing the background is reported as bgClean=true with result code 5.
                fragmentCallBack.successCallback(args, 5);
            }
        });
        // SeekBar calls onProgressChanged for programmatic setProgress as well, when the value
        // changes. So the setProgress(1) in doFragmentCallBack also sends a 6051 event with bgDim
        // 1.
        sbDim.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle args = new Bundle();
                args.putInt("bgDim", progress);
                fragmentCallBack.successCallback(args, 6051);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initLayout() {
        ArrayList<String> titles = new ArrayList<>();
        // If the package end name is neither "chicps" nor "fengs", both lists stay empty and the
        // pager gets no pages.
        if ("chicps".equals(LogicUtils.getPackageEndName())) {
            iv2Gallery.setVisibility(View.GONE);
            ivEffectCancel.setVisibility(View.VISIBLE);
            titles.add("纯色");
            titles.add("渐变");
            titles.add("图案");
            // In both branches only the first child is created with true and the rest with false.
            // This matches the lazy loading done in the tab listener below.
            fragments.add(FengsCateBgColorFragment.getInstance(Const.QQPLAY_TYPE_TEXT_COLOR, true, 3));
            fragments.add(FengsCateBgColorFragment.getInstance(Const.QQPLAY_TYPE_GRADIENT_COLOR, false, 3));
            fragments.add(FengsCateBgPhotoFragment.getInstance(Const.QQPLAY_TYPE_STYLEBG, false, 3));
        } else if ("fengs".equals(LogicUtils.getPackageEndName())) {
            ivEffectCancel.setVisibility(View.GONE);
            titles.add("渐变");
            titles.add("纯色");
            titles.add("图案");
            fragments.add(FengsCateBgColorFragment.getInstance(Const.QQPLAY_TYPE_GRADIENT_COLOR, true, 3));
            // The picture tab here uses QQPLAY_TYPE_BG and 10 per category, where the "chicps"
            // branch uses QQPLAY_TYPE_STYLEBG.
            fragments.add(FengsCateBgColorFragment.getInstance(Const.QQPLAY_TYPE_TEXT_COLOR, false, 3));// 颜色用文字的也可以用背景
            fragments.add(FengsCateBgPhotoFragment.getInstance(Const.QQPLAY_TYPE_BG, false, 3).setPerCateCount(10));
        }
        myAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);
        // A limit equal to the page count keeps every child attached after creation, so a tab's
        // loaded data and its autoload flag survive switching away.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(myAdapter);
        mTablayout.setViewPager(mViewpager);

        mTablayout.setCurrentTab(0);
        // Must come after the fragments list is filled; called earlier, the loop would wire no
        // callbacks.
        doFragmentCallBack();
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Reselecting, or selecting a tab that was already loaded, does nothing. The flag
                // is set before refreshData because a child's loading checks autoload, as
                // FengsBgGalleryFragment.setData does.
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
    public void initData() {
    }

    protected void doFragmentCallBack() {
        for (BasemoreFragment baseFragment : fragments) {
            // Only the (Bundle, int) form is passed upward; this wrapper drops the one-argument
            // and successCallback2 forms.
            baseFragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle args, int result) {
                    // When a child reports a chosen picture through bgPath, the dim slider is
                    // reset to 1 before the args and result code are forwarded unchanged.
                    if (args.containsKey("bgPath")) {
                        sbDim.setProgress(1);
                    }
                    fragmentCallBack.successCallback(args, result);
                }

                @Override
                public void successCallback(Bundle args) {

                }

                @Override
                public void successCallback2(Bundle args) {

                }

                @Override
                public void failCallback(String errMsg) {
                    // Child failures are shown as a toast here and not passed on to the parent.
                    toast(errMsg);
                }
            });
        }
    }
}
