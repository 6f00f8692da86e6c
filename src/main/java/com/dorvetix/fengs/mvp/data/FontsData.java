/*
 * Carries the font list, each entry with id, title, cover, org_file and a need_vip flag. The beans
 * store and return values only, and no entry is checked or filtered here.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.fonts. */
public class FontsData extends BaseResponse {
    /**
     * Null until set. The getter returns this same list, not a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String id;
        private String title;
        private String cover;
        private String org_file;
        /**
         * A boolean here, while Mh20ProductsData.ResultBean keeps its need_vip as a String. It
         * reads false when never set.
         */
        private boolean need_vip;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getOrg_file() {
            return org_file;
        }

        public void setOrg_file(String org_file) {
            this.org_file = org_file;
        }

        public boolean isNeed_vip() {
            return need_vip;
        }

        public void setNeed_vip(boolean need_vip) {
            this.need_vip = need_vip;
        }
    }
}
