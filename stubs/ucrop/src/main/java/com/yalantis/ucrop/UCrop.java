// Stand-in for UCrop of the uCrop library (com.yalantis.ucrop): builds the request for
// UCropActivity (source, destination, aspect ratio, maximum size), starts it for a
// result and reads the output back. The extra names follow the uCrop result protocol, which the
// served PictureSelector also reads (its Crop class).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String PREFIX = "com.yalantis.ucrop";
    static final String EXTRA_INPUT_URI = PREFIX + ".InputUri";
    static final String EXTRA_OUTPUT_URI = PREFIX + ".OutputUri";
    static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = PREFIX + ".CropAspectRatio";
    static final String EXTRA_OUTPUT_IMAGE_WIDTH = PREFIX + ".ImageWidth";
    static final String EXTRA_OUTPUT_IMAGE_HEIGHT = PREFIX + ".ImageHeight";
    static final String EXTRA_OUTPUT_OFFSET_X = PREFIX + ".OffsetX";
    static final String EXTRA_OUTPUT_OFFSET_Y = PREFIX + ".OffsetY";
    static final String EXTRA_ERROR = PREFIX + ".Error";
    static final String EXTRA_ASPECT_RATIO_X = PREFIX + ".AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = PREFIX + ".AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = PREFIX + ".MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = PREFIX + ".MaxSizeY";

    private final Bundle cropOptions = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptions.putParcelable(EXTRA_INPUT_URI, source);
        cropOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** A crop of the image at source, written to destination. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Crop to x:y (the centre part of the image is kept). */
    public UCrop withAspectRatio(float x, float y) {
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** Scale the result down so it fits width x height. */
    public UCrop withMaxResultSize(int width, int height) {
        cropOptions.putInt(EXTRA_MAX_SIZE_X, width);
        cropOptions.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    private Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(cropOptions);
        return intent;
    }

    /** Starts the crop; the result comes to activity under REQUEST_CROP. */
    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /** Starts the crop; the result comes to fragment under requestCode. */
    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    /** The written image, or null when the result holds none. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
