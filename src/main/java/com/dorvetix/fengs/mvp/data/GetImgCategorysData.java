/*
 * Carries the picture category list as id and title pairs, both Strings.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.getImgCategorys. */
public class GetImgCategorysData extends BaseResponse {
    /**
     * Null until set. getResult returns this same list, not a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Has the same two fields as GetTplCategorysData.ResultBean, but the classes are
         * unrelated, so one cannot stand in for the other.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
