/*
 * Shows the canvas editor's layout panel by inflating fragment_fengs_layout and binding its
 * white-edge row through ButterKnife.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BasemoreFragment;

/**
 * Layout panel of the canvas editor with the white-edge entry.
 */
public class FengsLayoutFragment extends BasemoreFragment {
    @BindView(R.id.rl_whiteEdge)
    RelativeLayout rlWhiteEdge;

    public static FengsLayoutFragment getInstance() {
        return new FengsLayoutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fengs_layout, container, false);
        // Binding must follow inflation; it assigns rlWhiteEdge from the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
    }
}
