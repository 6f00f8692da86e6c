/*
 * Carries one feedback post: id, content, avatar, nickname, image list, good count and is_good
 * flag. Its ResultBean is also the base of Feedback210userData.ResultBean. Any field added,
 * renamed or retyped here therefore changes that user-post entry too.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.feedback210mpdetail. */
public class Feedback210mpdetData extends BaseResponse {
    /**
     * Null until set. getResult returns the same object, so edits by one caller are seen by
     * everyone holding this response.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * This is the only field that Feedback210ListData.ResultBean lacks; otherwise the two
         * classes have the same fields.
         */
        private String id;
        private String content;
        private String avatar;
        private String nickname;
        private List<String> imgs;
        private int good;
        private boolean is_good;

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

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public boolean isIs_good() {
            return is_good;
        }

        public void setIs_good(boolean is_good) {
            this.is_good = is_good;
        }
    }
}
