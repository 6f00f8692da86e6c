/*
 * Carries a list of avatar sets beneath the shared error_code/error_msg envelope; each entry pairs
 * an id and title with a category id and a list of image strings.
 */
package com.dorvetix.fengs.mvp.bean;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.getAvatars, ApiService.searchAvatars. */
public class GetAvatarsData extends BaseResponse {
    /**
     * Null until setResult is called, so a caller iterating it needs a null check first.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One avatar set; every field is text, including cateid, so matching it against a numeric
     * category needs a conversion.
     */
    public static class ResultBean {
        private String id;
        private String title;
        private String cateid;
        /**
         * getImgs returns this held list itself, so edits through it change this entry.
         */
        private List<String> imgs;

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

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
