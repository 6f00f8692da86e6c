/*
 * Wraps a single poster template and reuses DressupData.ResultBean, so one fetched template has
 * the same fields as a list entry.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.getDressup. */
public class DressupOneData extends BaseResponse {
    private DressupData.ResultBean result;

    public DressupData.ResultBean getResult() {
        return result;
    }

    public void setResult(DressupData.ResultBean result) {
        this.result = result;
    }
}
