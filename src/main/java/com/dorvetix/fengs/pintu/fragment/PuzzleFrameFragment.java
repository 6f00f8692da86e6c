/*
 * Turns three seek bars into messages for the host: each progress change of radius, margin or
 * padding is packed into a new Bundle under its own key and passed to the inherited
 * fragmentCallBack.successCallback with a distinct code (2, 3 and 4). The bars are bound in
 * onCreateView and the listeners are attached in onActivityCreated, which the platform calls
 * later, so initEvent always finds the views already bound.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BasemoreFragment;

public class PuzzleFrameFragment extends BasemoreFragment {

    @BindView(R.id.sb_margin)
    SeekBar sbMargin;
    @BindView(R.id.sb_padding)
    SeekBar sbPadding;
    @BindView(R.id.sb_radius)
    SeekBar sbRadius;

    /**
     * Returns a new fragment with no arguments, so there is no saved state to restore.
     */
    public static PuzzleFrameFragment getInstance() {
        PuzzleFrameFragment fragment = new PuzzleFrameFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_puzzleframe, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached only here, after ButterKnife.bind has filled the seek-bar fields
        // in onCreateView. Calling initEvent earlier would dereference null fields.
        initEvent();
    }

    @Override
    public void initData() {

    }

    protected void initEvent() {
        // onProgressChanged ignores its fromUser flag, so programmatic progress changes are
        // forwarded just like drags.
        sbRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Each change builds a new Bundle. For example, dragging the radius bar to 12
                // sends {radius=12} with code 2, and every intermediate step of the drag is sent
                // too.
                Bundle bundle = new Bundle();
                bundle.putInt("radius", progress);
                fragmentCallBack.successCallback(bundle, 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sbMargin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Margin changes go out under key "margin" with code 3.
                Bundle bundle = new Bundle();
                bundle.putInt("margin", progress);
                fragmentCallBack.successCallback(bundle, 3);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sbPadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Padding changes go out under key "padding" with code 4.
                Bundle bundle = new Bundle();
                bundle.putInt("padding", progress);
                fragmentCallBack.successCallback(bundle, 4);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
