/*
 * Binds MainQmeihuaActivity's tab layout from a root view, which is the window's decor view by
 * default. Binding throws if R.id.frag_tablayout is absent or is not a CommonTabLayout. unbind
 * clears the field, and a second call throws because target is already null.
 */
package com.dorvetix.fengs.qmeihua.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorvetix.fengs.R;

public class MainQmeihuaActivity_ViewBinding implements Unbinder {
    private MainQmeihuaActivity target;

    public MainQmeihuaActivity_ViewBinding(MainQmeihuaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainQmeihuaActivity_ViewBinding(MainQmeihuaActivity target, View source) {
        this.target = target;

        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frag_tablayout, "field 'mTablayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        MainQmeihuaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
    }
}
