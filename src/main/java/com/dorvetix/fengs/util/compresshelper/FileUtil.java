package com.dorvetix.fengs.util.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/** File locations of the app and file helpers. */
public class FileUtil {

    public enum FileType {
        PNG(".png"), JPG(".jpg"), WEBP(".webp");

        private final String suffix;

        FileType(String suffix) {
            this.suffix = suffix;
        }

        public String getSuffix() {
            return suffix;
        }
    }

    /** The app's cache directory (external when mounted), created when missing. No trailing separator. */
    public static String getCacheFileDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return mkdirs(dir);
    }

    /** The app's download directory (fonts, filters, templates), created when missing. */
    public static String getDownloadFileDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return mkdirs(dir);
    }

    /**
     * Where finished pictures are saved: the public Pictures/&lt;app&gt; folder where the app may
     * still write there (before Android 10), otherwise the app's own Pictures folder. The files
     * are announced to the gallery by ScannerUtils.
     */
    public static String getPictureFileDir(Context context) {
        File dir = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && isExternalStorageWritable()) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    getAppFolderName(context));
        }
        if (dir == null || !(dir.exists() || dir.mkdirs())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        return mkdirs(dir);
    }

    /** The last part of the package name ("fengs"), used as the app's picture folder name. */
    public static String getAppFolderName(Context context) {
        String pkg = context.getPackageName();
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }

    /** A new, unused JPG path in the picture folder. */
    public static String getNewFilePath(Context context) {
        return getPictureFileDir(context) + File.separator + getNewFilename(FileType.JPG);
    }

    private static String mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A new file name from the current time plus a random part, with the type's suffix. */
    public static String getNewFilename(FileType type) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return time + "_" + (new Random().nextInt(9000) + 1000) + type.getSuffix();
    }

    /** The last path segment of a URL or path, without a query or fragment. */
    public static String splitForFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String s = url;
        int cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        cut = s.indexOf('#');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        int slash = s.lastIndexOf('/');
        return slash >= 0 ? s.substring(slash + 1) : s;
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The image format that fits the file's suffix: PNG for .png, WEBP for .webp, else JPEG. */
    public static Bitmap.CompressFormat getFileSuffix(String path) {
        String p = path == null ? "" : path.toLowerCase(Locale.US);
        if (p.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        if (p.endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    /** Writes the bitmap to the path (quality 100), creating the parent folder. */
    public static boolean saveImage(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        return saveImage(path, bitmap, format, 100);
    }

    /** Writes the bitmap to the path with the given quality, creating the parent folder. */
    public static boolean saveImage(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (TextUtils.isEmpty(path) || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Opens the file for reading; null when it cannot be opened. */
    public static InputStream readFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return new FileInputStream(path);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
