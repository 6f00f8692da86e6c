/*
 * Shows a single button that opens ZaotuActivity once write access to external storage has been
 * granted. A tap plays the button animation first. If the permission is missing, the tap shows the
 * permission dialog and returns without starting the activity. A denied answer to a request
 * carrying DeviceUtils.PERMISSION_REQUEST_CODE opens the settings dialog, and the user has to tap
 * again after granting.
 */
package com.dorvetix.fengs.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.zaotu.act.ZaotuActivity;

public class TkmakeFragment extends BasemoreFragment {

    @BindView(R.id.btn_make)
    Button ivBtnMake;

    /**
     * Takes no arguments and sets no fields.
     */
    public static TkmakeFragment getInstance() {
        TkmakeFragment contentFragment = new TkmakeFragment();
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tkmake, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Installed here, after onCreateView has bound ivBtnMake.
        initListener();
    }

    private void initListener() {

        ivBtnMake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation plays on every tap, whether or not the activity is then started.
                AnimUtil.handleAnimate(ivBtnMake);
                // The permission is checked on every tap, so a permission revoked later is caught
                // before ZaotuActivity is opened.
                if (!DeviceUtils.permissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    LogicUtils.permissionDialog(mContext, getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                startActivity(new Intent(getContext(), ZaotuActivity.class));
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results carrying the permission request code are handled. A denial there leads to the dialog
        // for the app settings.
        if (requestCode == DeviceUtils.PERMISSION_REQUEST_CODE) {
            if (!DeviceUtils.permissionsGranted(grantResults)) {
                LogicUtils.permissionSettingDialog(mContext);
            }
        }
    }

    @Override
    public void initData() {

    }
}
