// Stand-in for IThumbViewInfo of the ZoomPreviewPicture library (com.previewlibrary): one image
// handed to the preview screen, passed between screens as a Parcelable.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    /** Address or path of the image. */
    String getUrl();

    /** Where the thumbnail sat on screen, or null. */
    Rect getBounds();
}
