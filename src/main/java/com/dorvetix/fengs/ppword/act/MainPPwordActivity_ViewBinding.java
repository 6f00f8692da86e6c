/*
 * Binds MainPPwordActivity's required CommonTabLayout (R.id.frag_tablayout) into mTablayout, using
 * the activity's decor view or a given root view.
 */
package com.dorvetix.fengs.ppword.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorvetix.fengs.R;

public class MainPPwordActivity_ViewBinding implements Unbinder {
  private MainPPwordActivity target;

  public MainPPwordActivity_ViewBinding(MainPPwordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainPPwordActivity_ViewBinding(MainPPwordActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frag_tablayout, "field 'mTablayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainPPwordActivity target = this.target;
    // Unbinding clears the target and then the field, so a second call fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
  }
}
