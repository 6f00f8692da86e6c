package com.dorvetix.fengs.global.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvetix.fengs.global.base.BasemoreFragment;

/**
 * Empty panel for editor tabs whose action happens in the host (for example a size tab that
 * opens another screen): it shows nothing and loads nothing.
 */
public class NothingFragment extends BasemoreFragment {

    public static NothingFragment getInstance() {
        return new NothingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void initData() {
    }
}
