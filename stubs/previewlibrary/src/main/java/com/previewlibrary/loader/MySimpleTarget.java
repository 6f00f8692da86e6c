// Stand-in for MySimpleTarget of the ZoomPreviewPicture library (com.previewlibrary): the callback
// an IZoomMediaLoader reports a load to.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget<T> {
    void onResourceReady(T resource);

    void onLoadStarted();

    void onLoadFailed(Drawable errorDrawable);
}
