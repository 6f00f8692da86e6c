/*
 * Stand-in for the vlayout API used by this app: VirtualLayoutManager, a vertical grid layout
 * manager whose span count and per-item span sizes the DelegateAdapter sets from the
 * LayoutHelpers of its sections (so sections with 1, 2, 4 ... columns follow one another).
 */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, 1, VERTICAL, false);
    }
}
