package com.dorvetix.fengs.global.api.bean;

import java.util.List;

/**
 * Reply of the extra config: a list of key/value pairs (e.g. vip_recharge_discount) that are kept
 * in the "_Config" preferences.
 */
public class BeanMoreConfigs extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Bean> list;

        public List<Bean> getList() {
            return list;
        }
    }

    public static class Bean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
