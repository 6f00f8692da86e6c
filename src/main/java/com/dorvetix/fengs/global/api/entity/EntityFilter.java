package com.dorvetix.fengs.global.api.entity;

/**
 * A filter dressup's settings (JSON in org_generalattr2). filter_stype names the GPUImage filter
 * family, filter_class the filter within it; filter_image (blend image) and filter_acv (tone curve
 * file) are downloaded to the cache, whose paths go into the *_local fields.
 */
public class EntityFilter {

    public enum FILTER_TYPE {
        none, GPUImageTwoInputFilter, GPUImageToneCurveFilter, GPUImageFilter
    }

    private FILTER_TYPE filter_stype;
    private String filter_class;
    private String filter_image;
    private String filter_image_local;
    private String filter_acv;
    private String filter_acv_local;

    public FILTER_TYPE getFilter_stype() {
        return filter_stype;
    }

    public String getFilter_class() {
        return filter_class;
    }

    public String getFilter_image() {
        return filter_image;
    }

    public String getFilter_image_local() {
        return filter_image_local;
    }

    public void setFilter_image_local(String filter_image_local) {
        this.filter_image_local = filter_image_local;
    }

    public String getFilter_acv() {
        return filter_acv;
    }

    public String getFilter_acv_local() {
        return filter_acv_local;
    }

    public void setFilter_acv_local(String filter_acv_local) {
        this.filter_acv_local = filter_acv_local;
    }
}
