package com.dorvetix.fengs.global.api.bean;

/**
 * Reply of getOrder: whether the order has been paid.
 */
public class BeanPayOrder extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean payed;

        public boolean isPayed() {
            return payed;
        }
    }
}
