/*
 * Models a list of posted entries beneath the shared error envelope, each with an id, a nickname
 * and avatar, text content and a creation time.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.detaillist. */
public class DetaillistData extends BaseResponse {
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

    /**
     * One entry; each field is text and null until set.
     */
    public static class ResultBean {
        private String id;
        private String nickname;
        private String avatar;
        private String content;
        /**
         * Creation time kept as text; parse it before comparing or sorting entries by time.
         */
        private String created_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
