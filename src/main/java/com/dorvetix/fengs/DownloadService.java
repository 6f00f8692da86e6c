/*
 * Downloads an APK through the system DownloadManager and, when a download-complete broadcast
 * arrives, opens the package installer on the saved file and stops itself. onStartCommand takes
 * the address from the pathUrl extra, swaps in a fresh completion receiver, then calls
 * startDownload, which enqueues the request. Both startDownload and the receiver build the file
 * name from the package end name, the letter V and the version code, so the two must stay in step
 * for the installer to find the file.
 */
package com.dorvetix.fengs;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorvetix.fengs.util.LogicUtils;

import java.io.File;

public class DownloadService extends Service {

    private long enqueue;//任务队列id
    private DownloadManager dm;//下载管理器
    private BroadcastReceiver receiver;
    /**
     * Kept across starts: when the system restarts the sticky service it passes a null intent, so
     * this keeps its previous value, which is null in a new instance and makes startDownload stop
     * the service.
     */
    private String pathUrl;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            pathUrl = intent.getStringExtra("pathUrl");
        }
        //注册广播用于监听下载完成，完成后打开安装apk
        if (receiver != null) {
            // Drops the receiver from an earlier start, so repeated starts don't leave several
            // receivers each launching the installer.
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                File apkfile = new File(Environment.getExternalStorageDirectory() + "/download/"
                        + LogicUtils.getPackageEndName() + "V" + LogicUtils.getVersionCode(context) + ".apk");
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // Needed because the installer is started from a Service, which has no activity
                // task of its own.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(context,
                            LogicUtils.getPackageName(context) +
                                    ".fileprovider", apkfile);
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    installIntent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                }
                startActivity(installIntent);
                stopSelf();
            }
        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));//注册下载广播
        startDownload();
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 开始下载任务
     */
    private void startDownload() {
        // Without an address nothing is queued and the service ends at once.
        if (pathUrl == null) {
            stopSelf();
            return;
        }
        Toast.makeText(this, "开始下载...", Toast.LENGTH_SHORT).show();
        //通过系统服务获取下载管理对象
        //Context.DOWNLOAD_SERVICE === DownloadManager
        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pathUrl));
        request.setMimeType("application/vnd.android.package-archive");
        // With an end name of fengs and a version code of 353, the file is saved as fengsV353.apk
        // in the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                LogicUtils.getPackageEndName() + "V" + LogicUtils.getVersionCode(this) + ".apk");//存放路径
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//通知栏显示
        request.setTitle("下载新版本");
        enqueue = dm.enqueue(request);//开始下载
    }

}
