// Stand-in for ZoomMediaLoader of the ZoomPreviewPicture library (com.previewlibrary): holds the
// app's IZoomMediaLoader (set once, e.g. in the Application) for the preview pages.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private volatile IZoomMediaLoader loader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    /** The loader set by init, or null when none was set. */
    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
