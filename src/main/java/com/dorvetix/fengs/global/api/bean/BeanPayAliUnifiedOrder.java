package com.dorvetix.fengs.global.api.bean;

/**
 * Reply of aliUnifiedOrder: the new order's id and the signed order string for the Alipay SDK.
 */
public class BeanPayAliUnifiedOrder extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderId;
        private String orderInfo;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
