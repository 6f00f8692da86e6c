/*
 * Turns two seek bar positions into frame settings and pushes them to the host through
 * fragmentCallBack on every change. Nothing is stored here, so the host keeps the last values.
 * Both bars run from 0 to 100, and each position is a percentage of a dp maximum that is then
 * converted to px.
 */
package com.dorvetix.fengs.ppword.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.util.XDensityUtils;

/**
 * 边距 panel of the shaped-image editors: a corner seek bar and a margin seek bar. Reports
 * through successCallback(bundle, type): 2 {radius} corner radius in px, 33 {radiusDim} the same
 * corner as a percentage, 4 {padding} margin (drawn as a stroke) in px.
 */
public class PhotoFrameFragment extends BasemoreFragment {

    /** Largest corner radius, in dp. */
    private static final int MAX_RADIUS_DP = 100;
    /** Largest margin, in dp. */
    private static final int MAX_PADDING_DP = 30;

    public static PhotoFrameFragment getInstance() {
        return new PhotoFrameFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppword_photoframe, container, false);
        SeekBar sbRadius = view.findViewById(R.id.sb_radius);
        SeekBar sbPadding = view.findViewById(R.id.sb_padding);
        // Progress is a percentage of MAX_RADIUS_DP or MAX_PADDING_DP, so the maximum must stay
        // 100 for the formulas below.
        sbRadius.setMax(100);
        sbPadding.setMax(100);
        sbRadius.setOnSeekBarChangeListener(new SimpleSeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fragmentCallBack == null) return;
                Bundle radius = new Bundle();
                radius.putInt("radius", XDensityUtils.dp2px(MAX_RADIUS_DP * progress / 100f));
                fragmentCallBack.successCallback(radius, 2);
                Bundle dim = new Bundle();
                dim.putInt("radiusDim", progress);
                fragmentCallBack.successCallback(dim, 33);
            }
        });
        sbPadding.setOnSeekBarChangeListener(new SimpleSeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fragmentCallBack == null) return;
                Bundle bundle = new Bundle();
                // Progress 50 gives 30 * 50 / 100 = 15 dp, which is then converted to px. The
                // float division keeps small steps such as 1 -> 0.3 dp.
                bundle.putInt("padding", XDensityUtils.dp2px(MAX_PADDING_DP * progress / 100f));
                fragmentCallBack.successCallback(bundle, 4);
            }
        });
        return view;
    }

    @Override
    public void initData() {
    }

    /**
     * Leaves onProgressChanged abstract, so each bar writes only that callback.
     */
    private abstract static class SimpleSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
