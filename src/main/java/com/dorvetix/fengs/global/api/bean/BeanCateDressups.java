package com.dorvetix.fengs.global.api.bean;

import java.util.List;

/**
 * Reply of getCatesDressups: one page of categories of a dressup type, each with its first
 * perCateCount items.
 */
public class BeanCateDressups extends BeanBase {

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

    /** One category and its items. */
    public static class Bean {
        private String id;
        private String title;
        private List<BeanDressups.Bean> dressups;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<BeanDressups.Bean> getDressups() {
            return dressups;
        }
    }
}
