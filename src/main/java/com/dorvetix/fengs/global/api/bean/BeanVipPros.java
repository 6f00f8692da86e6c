package com.dorvetix.fengs.global.api.bean;

import java.util.List;

/**
 * Reply of getVipPro4Package: the VIP plans of this app; total is the number of plans (used as
 * the grid's span count). money and org_money are in cents, as text.
 */
public class BeanVipPros extends BeanBase {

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
        private String title;
        private String money;
        private String org_money;
        /** Marks the selected plan on the client. */
        private boolean hot;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getOrg_money() {
            return org_money;
        }

        public boolean isHot() {
            return hot;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }
    }
}
