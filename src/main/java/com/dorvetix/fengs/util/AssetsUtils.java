/*
 * Copies a bundled asset to a cache file and hands it to the system package installer.
 */
package com.dorvetix.fengs.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Files bundled in assets. */
public class AssetsUtils {

    /**
     * Copies the payment plugin package bundled as assets/&lt;assetName&gt; to the external cache
     * as an .apk and opens the system installer for it. Toasts when the asset is missing.
     */
    public static void installBmobPayPlugin(Context context, String assetName) {
        // getExternalCacheDir can return null when external storage is unavailable, so the
        // internal cache is used instead.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The asset name gives the file name, for example "pay.db" becomes "pay.apk".
        File apk = new File(dir, assetName.replace(".db", "") + ".apk");
        // The resources open in order, so if the asset cannot be opened, the output stream is
        // never created.
        try (InputStream in = context.getAssets().open(assetName); FileOutputStream out = new FileOutputStream(apk)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            ToastUtils.showToast(context, "支付插件安装失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
