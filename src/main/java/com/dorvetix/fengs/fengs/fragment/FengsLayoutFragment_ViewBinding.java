/*
 * Binds the rl_whiteEdge RelativeLayout into the rlWhiteEdge field of FengsLayoutFragment and sets
 * it back to null on unbind; a second unbind throws IllegalStateException.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class FengsLayoutFragment_ViewBinding implements Unbinder {
    private FengsLayoutFragment target;

    public FengsLayoutFragment_ViewBinding(FengsLayoutFragment target, View source) {
        this.target = target;

        target.rlWhiteEdge = Utils.findRequiredViewAsType(source, R.id.rl_whiteEdge, "field 'rlWhiteEdge'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FengsLayoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target cleared here, any later unbind call fails at the check above.
        this.target = null;

        target.rlWhiteEdge = null;
    }
}
