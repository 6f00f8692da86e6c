/*
 * Wraps the detail of one message: title, type, creation time and content text, all Strings.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.msgDetail. */
public class MessageDetData extends BaseResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String text_title;
        /**
         * type is a String both here and in MessagesData.ResultBean, so any comparison is a string
         * comparison.
         */
        private String type;
        /**
         * Kept as a String, so callers show or parse the time themselves. Nothing here checks its
         * format.
         */
        private String created_at;
        /**
         * Only this detail bean carries the content text; the message list entry has a title but
         * no content.
         */
        private String text_content;

        public String getText_title() {
            return text_title;
        }

        public void setText_title(String text_title) {
            this.text_title = text_title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getText_content() {
            return text_content;
        }

        public void setText_content(String text_content) {
            this.text_content = text_content;
        }
    }
}
