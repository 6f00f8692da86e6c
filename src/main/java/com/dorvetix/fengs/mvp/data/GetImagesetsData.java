/*
 * Holds the picture-set list. getResult returns the stored list itself, which is null until set.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.getImagesets. */
public class GetImagesetsData extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** A picture set of the list: GetImagesetData.ResultBean's fields and share_unlocked. */
    public static class ResultBean extends GetImagesetData.ResultBean {
        /**
         * An int that reads 0 when never set, so an absent value cannot be told apart from an
         * explicit 0.
         */
        private int share_unlocked;

        public int getShare_unlocked() {
            return share_unlocked;
        }

        public void setShare_unlocked(int share_unlocked) {
            this.share_unlocked = share_unlocked;
        }
    }
}
