package com.dorvetix.fengs.util.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Shrinks a picture before upload: the image is decoded no larger than maxWidth x maxHeight,
 * turned upright, and written again with the given format and quality.
 */
public class CompressHelper {

    private static volatile CompressHelper INSTANCE;

    private final Context context;
    private float maxWidth = 720;
    private float maxHeight = 960;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private int quality = 80;
    private String destinationDirectoryPath;
    private String fileNamePrefix = "";
    private String fileName;

    private CompressHelper(Context context) {
        this.context = context.getApplicationContext();
        this.destinationDirectoryPath = FileUtil.getCacheFileDir(this.context) + File.separator + "compress";
    }

    /** The helper with the default settings (720 x 960, JPEG, quality 80, into the cache). */
    public static CompressHelper getDefault(Context context) {
        if (INSTANCE == null) {
            synchronized (CompressHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CompressHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Compresses the image file into the destination folder and returns the new file. When the
     * file cannot be decoded or written, the original file is returned unchanged.
     */
    public File compressToFile(File file) {
        Bitmap bitmap = compressToBitmap(file);
        if (bitmap == null) {
            return file;
        }
        String name = fileName != null ? fileName : fileNamePrefix + stripSuffix(file.getName()) + suffix();
        File out = new File(destinationDirectoryPath, name);
        boolean ok = FileUtil.saveImage(out.getAbsolutePath(), bitmap, compressFormat, quality);
        bitmap.recycle();
        return ok ? out : file;
    }

    /** The image file decoded no larger than the maximum size and turned upright; null if it is no image. */
    public Bitmap compressToBitmap(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        return BitmapUtil.getScaledBitmap(file.getAbsolutePath(), maxWidth, maxHeight, bitmapConfig);
    }

    private String suffix() {
        if (compressFormat == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        if (compressFormat == Bitmap.CompressFormat.WEBP) {
            return ".webp";
        }
        return ".jpg";
    }

    private static String stripSuffix(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Builds a helper with other settings. */
    public static class Builder {
        private final CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            helper.compressFormat = format;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config config) {
            helper.bitmapConfig = config;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            helper.destinationDirectoryPath = path;
            return this;
        }

        public Builder setFileNamePrefix(String prefix) {
            helper.fileNamePrefix = prefix;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
