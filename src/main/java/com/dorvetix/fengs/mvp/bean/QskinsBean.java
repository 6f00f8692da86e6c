/*
 * Models a list of skins beneath the shared error envelope: each skin has an id, a title, a list
 * of address strings and an is_good flag.
 */
package com.dorvetix.fengs.mvp.bean;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/** Response of ApiService.qskins. */
public class QskinsBean extends BaseResponse {
    /**
     * Null until setResult runs; getResult returns the list itself.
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
        /**
         * Declared as ArrayList rather than List, so setUrls accepts only an ArrayList.
         */
        private ArrayList<String> urls;
        /**
         * Primitive, so it reads false when never set; the getter isIs_good keeps the field name
         * whole after the is prefix.
         */
        private boolean is_good;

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

        public ArrayList<String> getUrls() {
            return urls;
        }

        public void setUrls(ArrayList<String> urls) {
            this.urls = urls;
        }

        public boolean isIs_good() {
            return is_good;
        }

        public void setIs_good(boolean is_good) {
            this.is_good = is_good;
        }
    }
}
