package com.dorvetix.fengs.global.api.bean;

import java.util.List;

/**
 * Reply of getCategorys: the categories of one dressup type; id is numeric text.
 */
public class BeanCategorys extends BeanBase {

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
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
