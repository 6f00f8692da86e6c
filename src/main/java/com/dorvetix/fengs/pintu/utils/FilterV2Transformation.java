/*
 * Applies the filter described by an EntityFilter to a Picasso-supplied bitmap. It picks one of
 * three paths by filter type. A two-input blend uses an overlay image decoded from a local path. A
 * tone curve loads a curve file from a local path, or from a bundled raw resource. A single-input
 * filter is chosen by class name. Each path that filters recycles the source when GPUImage returns
 * a new bitmap, and a type of none or an unknown type returns the source unchanged.
 */
package com.dorvetix.fengs.pintu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.entity.EntityFilter;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.squareup.picasso.Transformation;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Holds the context used to create GPUImage and to open raw resources, plus the filter description
 * read on every transform call.
 */
public class FilterV2Transformation implements Transformation {
    private final Context context;
    private final EntityFilter mEntityFilter;
    public FilterV2Transformation(Context context, EntityFilter filter) {
        this.context = context;
        this.mEntityFilter = filter;
    }
    @Override
    public Bitmap transform(Bitmap source) {
        GPUImage gpuImage = new GPUImage(context);
        GPUImageFilter gpuFilter = null;
        // A filter type of none skips GPU work and returns the original bitmap.
        if(EntityFilter.FILTER_TYPE.none == mEntityFilter.getFilter_stype()){
            return source;
        }
        // The two-input path needs a local overlay image; an empty path means nothing can be
        // blended, so the source is returned as-is.
        if (EntityFilter.FILTER_TYPE.GPUImageTwoInputFilter == mEntityFilter.getFilter_stype()) {
            if (StringUtil.isEmpty(mEntityFilter.getFilter_image_local())) {
                return source;
            }
            // BitmapFactory.decodeFile yields null if the file is missing or can't be decoded.
            Bitmap bmp = BitmapFactory.decodeFile(mEntityFilter.getFilter_image_local());
            // Matches the exact class-name string; any unlisted name falls back to an add blend,
            // so a two-input type always ends up with some blend filter.
            switch (mEntityFilter.getFilter_class()) {
                case "GPUImageAddBlendFilter": {
                    gpuFilter = new GPUImageAddBlendFilter();
                    ((GPUImageTwoInputFilter) gpuFilter).setBitmap(bmp);
                    break;
                }
                case "GPUImageDivideBlendFilter": {
                    gpuFilter = new GPUImageDivideBlendFilter();
                    ((GPUImageTwoInputFilter) gpuFilter).setBitmap(bmp);
                    break;
                }
                case "GPUImageMultiplyBlendFilter": {
                    gpuFilter = new GPUImageMultiplyBlendFilter();
                    ((GPUImageTwoInputFilter) gpuFilter).setBitmap(bmp);
                    break;
                }
                case "GPUImageAlphaBlendFilter": {
                    gpuFilter = new GPUImageAlphaBlendFilter();
                    ((GPUImageTwoInputFilter) gpuFilter).setBitmap(bmp);
                    break;
                }
                default: {
                    gpuFilter = new GPUImageAddBlendFilter();
                    ((GPUImageTwoInputFilter) gpuFilter).setBitmap(bmp);
                    break;
                }
            }
            // From here to the return, the steps match the other two filter paths: apply the
            // filter, recycle a replaced source, and return the result.
            gpuImage.setFilter(gpuFilter);
            Bitmap result = gpuImage.getBitmapWithFilterApplied(source);
            if (result != source) {
                try {
                    source.recycle();
                } catch (Exception e) {
                }
            }
            return result;
        }
        // The curve source is chosen in this order: an empty local path uses
        // R.raw.tone_cuver_default; a non-empty path is read with FileUtil.readFile; a null stream
        // from that read also falls back to the default resource.
        if (EntityFilter.FILTER_TYPE.GPUImageToneCurveFilter == mEntityFilter.getFilter_stype()) {
            gpuFilter = new GPUImageToneCurveFilter();
            if (StringUtil.isEmpty(mEntityFilter.getFilter_acv_local())) {
                ((GPUImageToneCurveFilter)gpuFilter).setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_default));
            } else {
                InputStream ins = FileUtil.readFile(mEntityFilter.getFilter_acv_local());
                if(null != ins){
                    ((GPUImageToneCurveFilter)gpuFilter).setFromCurveFileInputStream(ins);
                }else{
                    ((GPUImageToneCurveFilter)gpuFilter).setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_default));
                }
            }
            gpuImage.setFilter(gpuFilter);
            Bitmap result = gpuImage.getBitmapWithFilterApplied(source);
            if (result != source) {
                try {
                    source.recycle();
                } catch (Exception e) {
                }
            }
            return result;
        }
        // GPUImageHalftoneFilter is built directly, and every other class name is resolved through
        // FilterUtils.match4Filter, as FilterTransformation does.
        if (EntityFilter.FILTER_TYPE.GPUImageFilter == mEntityFilter.getFilter_stype()) {
            switch (mEntityFilter.getFilter_class()){
                case "GPUImageHalftoneFilter": {
                    gpuImage.setFilter(new GPUImageHalftoneFilter());
                    break;
                }
                default:{
                    gpuImage.setFilter(FilterUtils.match4Filter(context, mEntityFilter.getFilter_class()));
                }
            }

            Bitmap result = gpuImage.getBitmapWithFilterApplied(source);
            if (result != source) {
                try {
                    source.recycle();
                } catch (Exception e) {
                }
            }
            return result;

        }
        // A filter type not matched above leaves the bitmap untouched.
        return source;
    }
    @Override
    public String key() {
        // The constant key does not vary with the EntityFilter.
        return "FilterV2Transformation";
    }
}
