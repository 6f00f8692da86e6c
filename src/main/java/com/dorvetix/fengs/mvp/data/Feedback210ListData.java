/*
 * Carries a list of feedback posts, each with content, an avatar and nickname, a list of image
 * strings, an int good and a boolean is_good. The entry class here stands alone, and the detail
 * response uses its own bean, which adds an id.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.feedback210list. */
public class Feedback210ListData extends BaseResponse {
    /**
     * Null until set. The getter hands back this same list, not a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String content;
        private String avatar;
        private String nickname;
        /**
         * Primitive fields: is_good reads false and good reads 0 when never set, so an absent
         * value looks the same as an explicit false or 0.
         */
        private boolean is_good;
        private int good;
        private List<String> imgs;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isIs_good() {
            return is_good;
        }

        public void setIs_good(boolean is_good) {
            this.is_good = is_good;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
