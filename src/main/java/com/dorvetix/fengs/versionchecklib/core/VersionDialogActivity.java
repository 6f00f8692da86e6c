package com.dorvetix.fengs.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvetix.fengs.DownloadService;

/**
 * Update prompt: shows the new version's title and notes, and on "update" hands the APK address
 * to DownloadService (system DownloadManager, then the installer). Subclasses may show their
 * own layout by overriding {@link #showVersionDialog()}.
 */
public class VersionDialogActivity extends Activity {

    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    protected VersionParams versionParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionParams = getIntent().getParcelableExtra(VERSION_PARAMS_KEY);
        if (versionParams == null || TextUtils.isEmpty(versionParams.getDownloadUrl())) {
            finish();
            return;
        }
        showVersionDialog();
    }

    public VersionParams getVersionParams() {
        return versionParams;
    }

    public String getVersionTitle() {
        return versionParams == null ? "" : nonNull(versionParams.getTitle());
    }

    public String getVersionUpdateMsg() {
        return versionParams == null ? "" : nonNull(versionParams.getUpdateMsg());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** The default prompt: a plain dialog with update and cancel. */
    protected void showVersionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getVersionTitle())
                .setMessage(getVersionUpdateMsg())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        startDownload();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        finish();
                    }
                })
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    /** Starts the APK download in DownloadService and closes the prompt. */
    protected void startDownload() {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("pathUrl", versionParams.getDownloadUrl());
        startService(intent);
        finish();
    }
}
