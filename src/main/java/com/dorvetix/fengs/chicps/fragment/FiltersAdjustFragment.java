/*
 * Builds a tab strip of nine photo-adjust options, each holding a filter name and a
 * from/default/to range. A seek bar turns its 0–100 progress into a value inside the selected
 * filter's range. Selecting a tab makes that entity current, hides the bar for the none filter,
 * and moves the bar to the filter's default position. Each value that falls within the range is
 * written into the current entity and sent to fragmentCallBack with tag 502. The entities are
 * created once per view and changed in place, so each tab keeps the last value set for it.
 */
package com.dorvetix.fengs.chicps.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayoutHS;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.txdashi.object.FilterAttrEntity;
import com.dorvetix.fengs.txdashi.object.PhotoAdjustTabEntity;
import com.dorvetix.fengs.util.compresshelper.MathUtil;

import java.util.ArrayList;

public class FiltersAdjustFragment extends BasemoreFragment {

    private CommonTabLayoutHS cTabLayout;
    private SeekBar sbFilterRange;
    private FilterAttrEntity filterAttrEntity;


    public static FiltersAdjustFragment getInstance() {
        FiltersAdjustFragment filtersAdjustFragment = new FiltersAdjustFragment();
        return filtersAdjustFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_filter_adjust, container, false);
        // initPhotoAdjustMenu finds its own views by id, so it does not depend on the ButterKnife
        // binding that follows.
        initPhotoAdjustMenu(view);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initData() {

    }

    /**
     * 初始化调色菜单
     */
    private void initPhotoAdjustMenu(View view) {
        this.cTabLayout = (CommonTabLayoutHS) view.findViewById(R.id.tl_adjust_menu);
        this.sbFilterRange = (SeekBar) view.findViewById(R.id.sb_filter_range);
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // These nine arrays are parallel and indexed by tab position, and the loop runs over
        // tabArray1.length. Every array must keep the same length and order. For example, index 1
        // is exposure with range -10..10 and default 0.
        String[] tabArray1 = {"原图", "曝光", "锐化", "透明度", "对比度", "饱和度", "亮度", "模糊", "噪点"};
        int[] idArray1 = {R.drawable.icon_tab_default_chic_def, R.drawable.icon_tab_expose_chic_def, R.drawable.icon_tab_sharp_chic_def,
                R.drawable.icon_tab_opacity_chic_def, R.drawable.icon_tab_contrast_chic_def, R.drawable.icon_tab_saturat_chic_def,
                R.drawable.icon_tab_bright_chic_def, R.drawable.icon_tab_gaussian_chic_def, R.drawable.icon_tab_posterize_chic_def};
        int[] idArray2 = {R.drawable.icon_tab_default_chic_sel, R.drawable.icon_tab_expose_chic_sel, R.drawable.icon_tab_sharp_chic_sel,
                R.drawable.icon_tab_opacity_chic_sel, R.drawable.icon_tab_contrast_chic_sel, R.drawable.icon_tab_saturat_chic_sel,
                R.drawable.icon_tab_bright_chic_sel, R.drawable.icon_tab_gaussian_chic_sel, R.drawable.icon_tab_posterize_chic_sel};
        String[] filterArray = {"none", "GPUImageExposureFilter", "GPUImageSharpenFilter", "GPUImageOpacityFilter",
                "GPUImageContrastFilter", "GPUImageSaturationFilter", "GPUImageBrightnessFilter",
                "GPUImageGaussianBlurFilter", "GPUImagePosterizeFilter"};
        float[] rangefromArray = {-1f, -10f, -4f, 0f, 0f, 0f, -1f, 0f, 1f};
        float[] rangeDefaultArray = {0f, 0f, 0f, 1f, 1f, 1f, 0f, 0f,  10f};
        float[] rangetoArray = {1f, 10f, 4f, 1f, 4f, 2f, 1f,9f, 18f};
        for (int i = 0; i < tabArray1.length; i++) {
            FilterAttrEntity entity = new FilterAttrEntity(filterArray[i], rangefromArray[i], rangetoArray[i], rangeDefaultArray[i]);
            // The first entity becomes current before any tab is chosen, so filterAttrEntity is
            // already non-null once this method returns.
            if(i == 0){
                filterAttrEntity = entity;
            }
            mTabEntities.add(new PhotoAdjustTabEntity(tabArray1[i], idArray2[i], idArray1[i], entity));
        }
        cTabLayout.setTabData(mTabEntities);
        // The initial progress of 50 is set before the change listener is attached, so it sends no
        // callback.
        sbFilterRange.setProgress(50);

        cTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting the fifth tab scrolls the strip by its full width, so the later tabs
                // come into view.
                if(position == 4){
                    cTabLayout.smoothScrollTo(cTabLayout.getWidth(),cTabLayout.getHeight());
                }
                PhotoAdjustTabEntity tabEntity = (PhotoAdjustTabEntity) mTabEntities.get(position);
                filterAttrEntity = tabEntity.getFilterAttrEntity();


                // The entity whose filter equals FilterUtils.FILTER_NONE has nothing to adjust, so
                // the seek bar is hidden for it.
                if (FilterUtils.FILTER_NONE.equals(filterAttrEntity.getFilter())) {
                    sbFilterRange.setVisibility(View.GONE);
                } else {
                    sbFilterRange.setVisibility(View.VISIBLE);
                }

                // 根据滤镜设置，调整SeekBar的默认值
                int range = (int) MathUtil.mul(MathUtil.div(filterAttrEntity.getRangeDefault() - filterAttrEntity.getRangeFrom(), filterAttrEntity.getRangeTo() - filterAttrEntity.getRangeFrom()),100.0);
                // The progress is (default - from) / (to - from) * 100, truncated. Exposure gives
                // (0 + 10) / 20 * 100 = 50, and contrast gives (1 - 0) / 4 * 100 = 25. A changed
                // progress notifies the listener with fromUser false, so switching tabs also sends
                // a value for the new filter.
                sbFilterRange.setProgress(range);
            }

            @Override
            public void onTabReselect(int position) {}

        });


        sbFilterRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This is a fallback for when no entity is current; it shows a toast and sends
                // nothing.
                if (filterAttrEntity == null) {
                    Toast.makeText(mContext, "先选择类型哦~", Toast.LENGTH_SHORT).show();
                    return;
                }

                float range = 0;
                float defaultRange = filterAttrEntity.getRangeDefault();
                // When a range allows negatives, progress 50 always maps to 0 and the default is
                // ignored. The left half scales rangeFrom and the right half scales rangeTo. For
                // example, sharpen (-4..4) gives -2 at 25 and 2 at 75.
                if (filterAttrEntity.getRangeFrom() < 0) {
                    // 如果可变的范围允许负数时
                    if (progress <= 50) {
                        float fraction = (float) MathUtil.div(50 - progress, 50.0, 100);
                        range = (float) MathUtil.mul(filterAttrEntity.getRangeFrom(),fraction);
                    } else {
                        // At 100 the fraction is 1, giving exactly rangeTo; at 0 the other branch
                        // gives exactly rangeFrom.
                        float fraction = (float) MathUtil.div(progress - 50, 50.0, 100);
                        range = (float) MathUtil.mul(filterAttrEntity.getRangeTo(), fraction);
                    }
                } else {
                    // 如果可变的范围不含负数时
                    float fraction = (float) MathUtil.div(progress, 100.0, 100);
                    // For non-negative ranges, progress maps rangeFrom..rangeTo linearly, e.g.
                    // contrast at 50 gives 2.
                    range = (float) (filterAttrEntity.getRangeFrom() + MathUtil.mul(filterAttrEntity.getRangeTo() - filterAttrEntity.getRangeFrom(), fraction));
                }

                // Values outside the filter's range are dropped without a callback.
                if (range < filterAttrEntity.getRangeFrom() || range > filterAttrEntity.getRangeTo())
                    return;
                // This changes the entity held by the tab itself, so the value stays with that tab
                // when the user switches away and comes back.
                filterAttrEntity.setRangeCurrent(range);
                Bundle filterbundle = new Bundle();
                filterbundle.putSerializable("filterEntity", filterAttrEntity);
                // The entity is passed as a Serializable under "filterEntity", and tag 502 lets
                // the receiver tell this result apart from others.
                fragmentCallBack.successCallback(filterbundle, 502);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }


}
