package com.dorvetix.fengs.txdashi.object;

import java.io.Serializable;

/**
 * One adjustable GPUImage filter: its class name, the value range (from, to, default) and the
 * value currently chosen on the seek bar.
 */
public class FilterAttrEntity implements Serializable {
    private final String filter;
    private final float rangeFrom;
    private final float rangeTo;
    private final float rangeDefault;
    private float rangeCurrent;

    public FilterAttrEntity(String filter, float rangeFrom, float rangeTo, float rangeDefault) {
        this.filter = filter;
        this.rangeFrom = rangeFrom;
        this.rangeTo = rangeTo;
        this.rangeDefault = rangeDefault;
        this.rangeCurrent = rangeDefault;
    }

    public String getFilter() {
        return filter;
    }

    public float getRangeFrom() {
        return rangeFrom;
    }

    public float getRangeTo() {
        return rangeTo;
    }

    public float getRangeDefault() {
        return rangeDefault;
    }

    public float getRangeCurrent() {
        return rangeCurrent;
    }

    public void setRangeCurrent(float rangeCurrent) {
        this.rangeCurrent = rangeCurrent;
    }
}
