/*
 * Runs a Picasso-supplied bitmap through one GPUImage filter, which FilterUtils.match4Filter
 * resolves from the name given at construction, and hands the filtered bitmap back to Picasso.
 */
package com.dorvetix.fengs.pintu.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorvetix.fengs.pintu.FilterUtils;
import com.squareup.picasso.Transformation;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class FilterTransformation implements Transformation {
    private final Context context;
    private final String gpuFilterName;
    public FilterTransformation(Context context, String gpuFilterName) {
        this.context = context;
        this.gpuFilterName = gpuFilterName;
    }
    @Override
    public Bitmap transform(Bitmap source) {
        GPUImage gpuImage=new GPUImage(context);
        gpuImage.setFilter(FilterUtils.match4Filter(context,gpuFilterName));
        Bitmap result = gpuImage.getBitmapWithFilterApplied(source);
        // Picasso expects the input to be recycled whenever a different bitmap is returned; any
        // exception from recycling is ignored.
        if (result != source) {
            try {
                source.recycle();
            } catch (Exception e) {
            }
        }
        return result;
    }
    @Override
    public String key() {
        // The key is the same for every filter name.
        return "filterTransformation";
    }
}
