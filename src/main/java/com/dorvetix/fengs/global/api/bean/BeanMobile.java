package com.dorvetix.fengs.global.api.bean;

/**
 * Reply of bindMobile: the bind state (1 bound, 0 not) and the bound number.
 */
public class BeanMobile extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int is_bind;
        private String mobile;

        public int getIs_bind() {
            return is_bind;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
