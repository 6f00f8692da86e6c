// Stand-in for UCropActivity of the uCrop library (com.yalantis.ucrop): decodes the source image,
// keeps its centre part at the requested aspect ratio, scales it down to the maximum size, writes
// it to the destination and returns RESULT_OK with the output Uri and size (or RESULT_ERROR with
// the cause). It has no screen of its own.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null || destination == null) throw new IllegalArgumentException("missing source or destination Uri");
            crop(in, source, destination);
        } catch (Exception | OutOfMemoryError e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Intent in, Uri source, Uri destination) throws IOException {
        int maxW = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxH = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (maxW > 0 && maxH > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            // Decode at a power-of-two reduction that still covers the maximum size.
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= maxW && bounds.outHeight / (sample * 2) >= maxH) sample *= 2;
            opts.inSampleSize = sample;
        }
        Bitmap image = decode(source, opts);
        if (image == null) throw new IOException("cannot decode " + source);
        int sample = Math.max(1, opts.inSampleSize);

        int w = image.getWidth(), h = image.getHeight();
        int cropW = w, cropH = h;
        float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if ((float) w / h > ratio) cropW = Math.max(1, Math.round(h * ratio));
            else cropH = Math.max(1, Math.round(w / ratio));
        }
        int offsetX = (w - cropW) / 2, offsetY = (h - cropH) / 2;
        Bitmap cropped = Bitmap.createBitmap(image, offsetX, offsetY, cropW, cropH);

        int outW = cropW, outH = cropH;
        if (maxW > 0 && maxH > 0 && (cropW > maxW || cropH > maxH)) {
            float scale = Math.min((float) maxW / cropW, (float) maxH / cropH);
            outW = Math.max(1, Math.round(cropW * scale));
            outH = Math.max(1, Math.round(cropH * scale));
            cropped = Bitmap.createScaledBitmap(cropped, outW, outH, true);
        }

        OutputStream out = "file".equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath())
                : getContentResolver().openOutputStream(destination);
        if (out == null) throw new IOException("cannot write " + destination);
        try {
            // The format is picked from the destination's file ending and the quality is fixed at
            // 90, whereas uCrop reads both from the compression options in the Intent and falls
            // back to JPEG at 90 when they are not set.
            if (!cropped.compress(format(destination), 90, out)) {
                throw new IOException("cannot encode the cropped image");
            }
        } finally {
            out.close();
        }

        Intent result = new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, destination)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) outW / outH)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, outW)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, outH)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX * sample)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY * sample);
        setResult(RESULT_OK, result);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options opts) throws IOException {
        InputStream is = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri);
        if (is == null) throw new IOException("cannot read " + uri);
        try {
            return BitmapFactory.decodeStream(is, null, opts);
        } finally {
            is.close();
        }
    }

    /** The format from the destination's file ending (PNG/WEBP/JPEG). */
    private static Bitmap.CompressFormat format(Uri destination) {
        String path = String.valueOf(destination.getLastPathSegment()).toLowerCase();
        if (path.endsWith(".png")) return Bitmap.CompressFormat.PNG;
        if (path.endsWith(".webp")) return Bitmap.CompressFormat.WEBP;
        return Bitmap.CompressFormat.JPEG;
    }
}
