package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.mhproducts. */
public class MhproductsData extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** A product entry; its fields are those of Mh20ProductsData.ResultBean. */
    public static class ResultBean extends Mh20ProductsData.ResultBean {
    }
}
