package com.dorvetix.fengs.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/** Loads banner pictures with Glide; a server path (String, not a local file) goes through Utils.setUri first. */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object model = path;
        if (path instanceof String && !((String) path).startsWith("/") && !((String) path).startsWith("file:")) {
            model = Utils.setUri((String) path);
        }
        Glide.with(context).load(model).into(imageView);
    }
}
