/*
 * Shows the personal center screen by inflating a layout with a container and adding one fragment
 * to it, picked by the string LogicUtils.getPackageEndName() returns: "faceplus" gives
 * UcenterFaceplusFragment, "notes" gives UcenterNotesFragment, and any other value, null included
 * because equals is called on the literal, gives UcenterFragment.
 */
package com.dorvetix.fengs.global.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.fragment.UcenterFaceplusFragment;
import com.dorvetix.fengs.global.fragment.UcenterFragment;
import com.dorvetix.fengs.global.fragment.UcenterNotesFragment;
import com.dorvetix.fengs.util.LogicUtils;

public class UCenterActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal);
    ButterKnife.bind(this);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
    Fragment fragment = "faceplus".equals(LogicUtils.getPackageEndName()) ? new UcenterFaceplusFragment()
        : "notes".equals(LogicUtils.getPackageEndName()) ? new UcenterNotesFragment() : new UcenterFragment();
    // fl_container must be part of activity_personal, which setContentView has already inflated
    // above.
    beginTransaction.add(R.id.fl_container, fragment);
    beginTransaction.commit(); // 提交
  }
}
