/*
 * Wraps one id together with an int free value.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.free, ApiService.notfree. */
public class FreeData extends BaseResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String id;
        /**
         * An int, not a boolean, so callers compare numbers. It reads 0 when never set, the same
         * as an explicit 0.
         */
        private int free;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }
    }
}
