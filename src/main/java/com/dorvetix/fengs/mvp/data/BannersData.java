/*
 * Carries the banner list beneath the shared error envelope.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;
import com.dorvetix.fengs.mvp.bean.Banner;

import java.util.List;

/** Response of ApiService.banners. */
public class BannersData extends BaseResponse {
    /**
     * Null until setResult runs; getResult returns this list itself.
     */
    private List<Banner> result;

    public List<Banner> getResult() {
        return result;
    }

    public void setResult(List<Banner> result) {
        this.result = result;
    }
}
