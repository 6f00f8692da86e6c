/*
 * Fills TkmakeFragment's button field by id and clears it on unbind. The lookup throws when the
 * view is missing or is not a Button, and a second unbind throws IllegalStateException.
 */
package com.dorvetix.fengs.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;

public class TkmakeFragment_ViewBinding implements Unbinder {
  private TkmakeFragment target;

  public TkmakeFragment_ViewBinding(TkmakeFragment target, View source) {
    this.target = target;

    target.ivBtnMake = Utils.findRequiredViewAsType(source, R.id.btn_make, "field 'ivBtnMake'", Button.class);
  }

  @Override
  public void unbind() {
    TkmakeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnMake = null;
  }
}
