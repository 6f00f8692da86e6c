/*
 * Holds the signed-in user returned by login or getAuth. Every field is text, so numeric values
 * such as scores and vip_deadline have to be parsed by the caller. There are no setters: a changed
 * profile comes from a new reply.
 */
package com.dorvetix.fengs.global.api.bean;

/**
 * Reply of login / getAuth: the signed-in user. vip_deadline is a Unix time in seconds, as text.
 */
public class BeanUser extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String nickname;
        private String avatar;
        /**
         * RequestMap adds an access_token parameter to each request made while logged in.
         */
        private String access_token;
        private String vip_deadline;
        private String qq;
        private String scores;
        private String inviter;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAccess_token() {
            return access_token;
        }

        /**
         * The value is in seconds, so multiply it by 1000 before comparing with
         * System.currentTimeMillis(): "1700000000" becomes 1700000000000 ms.
         */
        public String getVip_deadline() {
            return vip_deadline;
        }

        public String getQq() {
            return qq;
        }

        public String getScores() {
            return scores;
        }

        public String getInviter() {
            return inviter;
        }
    }
}
