// Stand-in for IZoomMediaLoader of the ZoomPreviewPicture library (com.previewlibrary): the image
// loader the app plugs into the preview screen (via ZoomMediaLoader).
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    /** Loads the image at url for the page fragment and reports it to target. */
    void displayImage(Fragment fragment, String url, MySimpleTarget<Bitmap> target);

    /** The page fragment stopped; pending loads for it may pause. */
    void onStop(Fragment fragment);

    /** The preview screen closed; cached images may be dropped. */
    void clearMemory(Context context);
}
