/*
 * Carries the message list. Each entry has an id, type, title, creation time and an is_read int,
 * while the text_content field exists only in MessageDetData.ResultBean.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.messages. */
public class MessagesData extends BaseResponse {
    /**
     * Null until set. getResult returns this same list, not a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The id is a String. MessageDetData.ResultBean has no id field, so only the list entry
         * holds it.
         */
        private String id;
        private String type;
        private String text_title;
        private String created_at;
        /**
         * An int rather than a boolean. It reads 0 when never set, so an absent value matches an
         * explicit 0.
         */
        private int is_read;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText_title() {
            return text_title;
        }

        public void setText_title(String text_title) {
            this.text_title = text_title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
