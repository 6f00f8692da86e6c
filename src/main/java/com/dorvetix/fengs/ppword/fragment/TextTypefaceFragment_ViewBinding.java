/*
 * Finds the fragment's swipe-refresh layout and recycler view by id in the inflated root, and
 * nulls them again on unbind, as ButterKnife.bind expects.
 */
package com.dorvetix.fengs.ppword.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class TextTypefaceFragment_ViewBinding implements Unbinder {

    private TextTypefaceFragment target;

    public TextTypefaceFragment_ViewBinding(TextTypefaceFragment target, View source) {
        this.target = target;

        // Throws when the id is absent or the view has another type; the quoted field name is used
        // in that error.
        target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.a_swiperefreshlayout, "field 'mSwiperefreshlayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_recyclerview, "field 'mRecyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        TextTypefaceFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwiperefreshlayout = null;
        target.mRecyclerView = null;
    }

}
