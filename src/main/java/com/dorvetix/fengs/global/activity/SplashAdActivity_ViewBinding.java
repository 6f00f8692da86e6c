/*
 * Connects a SplashAdActivity to its layout: the constructor fills the container, skip text and
 * placeholder image fields from the given root, and fails if any id is missing or has the wrong
 * type. unbind clears the fields once and throws on a second call.
 */
package com.dorvetix.fengs.global.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  public SplashAdActivity_ViewBinding(SplashAdActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type against the listed class.
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;
  }
}
