/*
 * Holds the WeChat Pay order reply. orderId names the server-side order, which can later be
 * checked with getOrder, and the other seven strings are the PayReq values as issued by the
 * server. Every field is text, including timestamp.
 */
package com.dorvetix.fengs.global.api.bean;

/**
 * Reply of wxUnifiedOrder: the new order's id and the fields of a WeChat PayReq.
 */
public class BeanPayWxUnifiedOrder extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderId;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * This is the PayReq package value; the field cannot be called package because that is a
         * Java keyword.
         */
        private String vpackage;
        /**
         * The signature covers the other PayReq values, so they must be passed on exactly as
         * received.
         */
        private String sign;

        public String getOrderId() {
            return orderId;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getVpackage() {
            return vpackage;
        }

        public String getSign() {
            return sign;
        }
    }
}
