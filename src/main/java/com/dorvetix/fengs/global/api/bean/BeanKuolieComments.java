/*
 * Holds one page of comments on a post. In Data, total is a separate count from list.size(), which
 * covers only the returned page. Each Bean keeps the author's uid, nickname and avatar next to the
 * comment text, so a row can be drawn without a further request.
 */
package com.dorvetix.fengs.global.api.bean;

import java.util.List;

/**
 * Reply of getComments: one page of comments on a post and the total count.
 */
public class BeanKuolieComments extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int total;
        private List<Bean> list;

        public int getTotal() {
            return total;
        }

        public List<Bean> getList() {
            return list;
        }
    }

    public static class Bean {
        private String id;
        private String uid;
        private String nickname;
        private String avatar;
        private String content;
        /**
         * This is kept as the server's text; no date parsing happens here.
         */
        private String created_at;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
