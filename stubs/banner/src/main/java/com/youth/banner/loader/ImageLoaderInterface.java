/*
 * Stand-in for the youth Banner 1.x API used by this app: how a Banner gets the view of one
 * page (createImageView) and fills it with the picture at path (displayImage).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
