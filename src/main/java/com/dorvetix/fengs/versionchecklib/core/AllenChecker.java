package com.dorvetix.fengs.versionchecklib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** Opens the update dialog for a newer version that the app has already found. */
public class AllenChecker {

    /**
     * Starts the params' dialog activity with the params. Nothing happens without a download
     * address, since there would be nothing to offer.
     */
    public static void startVersionCheck(Context context, VersionParams params) {
        if (context == null || params == null || TextUtils.isEmpty(params.getDownloadUrl())) {
            return;
        }
        Intent intent = new Intent(context, params.getCustomDownloadActivityClass());
        intent.putExtra(VersionDialogActivity.VERSION_PARAMS_KEY, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
