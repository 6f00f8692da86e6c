package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.feedback210user. */
public class Feedback210userData extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One of the user's own posts: Feedback210mpdetData.ResultBean's fields and the ones below.
     * status "0" = under review, "1" = passed, else rejected. bgColor and itemType are set on the
     * device for the list.
     */
    public static class ResultBean extends Feedback210mpdetData.ResultBean {
        private String status;
        private String is_buy;
        private int bgColor;
        private int itemType;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public int getBgColor() {
            return bgColor;
        }

        public void setBgColor(int bgColor) {
            this.bgColor = bgColor;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
