/*
 * A lazily created single instance holds one OkHttpClient that every download shares. download
 * checks the URL and queues an asynchronous request; the callback streams the body into a ".part"
 * file, reports percent progress, and then renames the file to its final name. The normal paths
 * end with a call to either onDownloadSuccess or onDownloadFailed.
 */
package com.dorvetix.fengs.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP into a folder. The listener is called on OkHttp's worker thread;
 * callers hand the results to the UI thread themselves.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    /**
     * One client is reused so that all downloads share its connection pool and threads, with a 20
     * s connect timeout and a 60 s read timeout.
     */
    private final OkHttpClient okHttpClient;

    public interface OnDownloadListener {
        /** The file is complete. */
        void onDownloadSuccess(File file);

        /** Progress in percent (0..100), when the size is known. */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads calling get for the first time cannot create two instances.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Downloads url into destDir/fileName. The data is written to a temporary file first and
     * renamed when complete, so a broken download never leaves a partial file under the name.
     */
    public void download(final String url, final String destDir, final String fileName, final OnDownloadListener listener) {
        // Only http and https URLs are accepted. This failure is reported at once on the caller's
        // thread, not on an OkHttp worker.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            listener.onDownloadFailed(new IllegalArgumentException("bad url: " + url));
            return;
        }
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(destDir);
                if (!dir.exists()) {
                    // The result of mkdirs is not checked; if the folder cannot be made, opening
                    // the output stream throws and the catch reports it.
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                // For example, "a.mp4" is written as "a.mp4.part" until the download is complete.
                File temp = new File(dir, fileName + ".part");
                ResponseBody body = response.body();
                // For a non-2xx reply, such as 404, nothing is written; the failure reads "HTTP
                // 404 for <url>". Closing the response releases the connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code() + " for " + url));
                    return;
                }
                byte[] buf = new byte[8192];
                // contentLength is -1 when the server sends no length, so the total > 0 test below
                // skips all progress calls.
                long total = body.contentLength();
                long sum = 0;
                int lastProgress = -1;
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(temp)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // The product is taken in long before dividing, so it cannot overflow
                            // and small parts are not cut to 0. For example, 512000 * 100 /
                            // 2048000 gives 25.
                            int progress = (int) (sum * 100 / total);
                            // onDownloading is called only when the percentage changes, so a
                            // download makes at most 101 progress calls.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    temp.delete();
                    listener.onDownloadFailed(e);
                    return;
                } finally {
                    // Runs on both the success and the error path, after the streams have closed.
                    response.close();
                }
                // Any old file is deleted first, because renameTo may fail when the target already
                // exists.
                if (file.exists()) {
                    file.delete();
                }
                // If the rename fails, the temporary file is removed, so no .part file is left
                // behind.
                if (!temp.renameTo(file)) {
                    temp.delete();
                    listener.onDownloadFailed(new IOException("cannot write " + file));
                    return;
                }
                listener.onDownloadSuccess(file);
            }
        });
    }
}
