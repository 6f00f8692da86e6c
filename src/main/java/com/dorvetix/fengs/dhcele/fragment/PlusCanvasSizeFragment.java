/*
 * Shows a four-column grid of canvas aspect ratios and a photo-margin slider, and reports choices
 * to the parent through fragmentCallBack with request code 6022. onCreateView binds the views and
 * builds the grid through initRecyclerview, which fills it via refreshData when autoload is set.
 * initEvent1 then wires the slider and item taps. A tap marks exactly one entity as selected and
 * sends the ordinal of its PhotoRatioType, while the slider sends only even margins.
 */
package com.dorvetix.fengs.dhcele.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.dhcele.adapter.PlusCanvasSizeAdapter;
import com.dorvetix.fengs.dhcele.config.ZaoplusConfig;
import com.dorvetix.fengs.dhcele.object.PlusCanvasSizeEntity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.util.LogicUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 画布大小
 */
public class PlusCanvasSizeFragment extends BasemoreFragment {
    private PlusCanvasSizeAdapter mAdapter;
    private int adjustType;
    @BindView(R.id.weather_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.sb_photo_marin)
    SeekBar sbPhotoMargin;
    /**
     * Assigns fields directly; with autoload false the grid stays empty until autoload is set and
     * refreshData is called again.
     */
    public static PlusCanvasSizeFragment getInstance(int adjustType, boolean autoload){
        PlusCanvasSizeFragment fragment = new PlusCanvasSizeFragment();
        fragment.adjustType = adjustType;
        fragment.autoload = autoload;
        return fragment;
    }

    /**
     * initRecyclerview must run before initEvent1, which registers the click listener on the
     * adapter that initRecyclerview creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pluscanvassize, container, false);
        ButterKnife.bind(this, view);
        initRecyclerview();
        initEvent1();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initRecyclerview() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.padding_middle), false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new PlusCanvasSizeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Fills the grid right away only when autoload is true.
        refreshData();
    }

    private void initEvent1() {
        sbPhotoMargin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only even values up to 95 are sent: 40 is reported, 41 and 96 are dropped, so
                // the margin moves in steps of 2 and the largest value sent is 94.
                if (progress % 2 == 0 && progress <= 95) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("photoMargin", progress);
                    fragmentCallBack.successCallback(bundle, 6022);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is ignored unless the login check passes, and a VIP item also needs the
                // VIP check; if a check fails, the earlier selection stays as it was.
                if (!LogicUtils.isLoginDialog(mContext)) return;
                list = adapter.getData();
                // Tapping the ratio that is already selected sends nothing.
                if (list.get(position).isSelected()) return;
                if (list.get(position).isVip() && !LogicUtils.isVipDialog(mContext)) return;
                // Marks only the tapped position as selected and clears the rest; setNewData then
                // redraws the grid with the same list.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(i == position ? true : false);
                }
                mAdapter.setNewData(list);
                Bundle bundle = new Bundle();
                // Sends the enum ordinal, so how the receiver reads this value depends on
                // PhotoRatioType's declaration order.
                bundle.putInt("canvasSize", list.get(position).getRatioType().ordinal());
                fragmentCallBack.successCallback(bundle, 6022);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {
        // Without autoload, the list and adapter keep their previous contents.
        if (!autoload) return;
        // Each call replaces the list with eight fresh entries in display order, from proportional
        // through 16:9.
        list = new ArrayList<>();
        list.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_0_0, "等比", R.drawable.icon_size_0_0_def, R.drawable.icon_size_0_0_sel));
        list.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_1_1, "1:1", R.drawable.icon_size_1_1_def, R.drawable.icon_size_1_1_sel));
        list.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_1_2, "1:2", R.drawable.icon_size_1_2_def, R.drawable.icon_size_1_2_sel));
        list.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_2_1, "2:1", R.drawable.icon_size_2_1_def, R.drawable.icon_size_2_1_sel));
        list.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_3_4, "3:4", R.drawable.icon_size_3_4_def, R.drawable.icon_size_3_4_sel));
        list.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_4_3, "4:3", R.drawable.icon_size_4_3_def, R.drawable.icon_size_4_3_sel));
        list.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_9_16, "9:16", R.drawable.icon_size_9_16_def, R.drawable.icon_size_9_16_sel));
        list.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_16_9, "16:9", R.drawable.icon_size_16_9_def, R.drawable.icon_size_16_9_sel));
        mAdapter.setNewData(list);
    }

    /**
     * Shared by refreshData and the tap handler; after a tap it refers to the adapter's own data.
     */
    private List<PlusCanvasSizeEntity> list;
}
