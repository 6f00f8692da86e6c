/*
 * Models a list of signature entries beneath the shared error envelope, each an id plus its
 * content text.
 */
package com.dorvetix.fengs.mvp.bean;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.qsignature. */
public class QsignatureBean extends BaseResponse {
    /**
     * Null until setResult runs; getResult returns this list itself rather than a copy.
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
        /**
         * The entry's text body; null if never set.
         */
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
