/*
 * Binds PhotoMosaicActivity's drawing view field under a root view and clears it on unbind.
 */
package com.dorvetix.fengs.txdashi.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.js.photosdk.scrawl.DrawingView;
import com.dorvetix.fengs.R;

public class PhotoMosaicActivity_ViewBinding implements Unbinder {
  private PhotoMosaicActivity target;

  public PhotoMosaicActivity_ViewBinding(PhotoMosaicActivity target) {
    // When only the activity is given, its window's decor view is the root.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoMosaicActivity_ViewBinding(PhotoMosaicActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks drawView or if that view is not a DrawingView.
    target.boardView = Utils.findRequiredViewAsType(source, R.id.drawView, "field 'boardView'", DrawingView.class);
  }

  @Override
  public void unbind() {
    PhotoMosaicActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boardView = null;
  }
}
