/*
 * Stand-in for the youth Banner 1.x API used by this app: an ImageLoaderInterface whose pages
 * are plain ImageViews filling the banner (centre-crop); subclasses load the picture.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
