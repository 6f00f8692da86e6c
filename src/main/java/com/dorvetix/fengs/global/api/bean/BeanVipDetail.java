package com.dorvetix.fengs.global.api.bean;

/**
 * One page of the "VIP rights" banner: a short line and its explanation.
 */
public class BeanVipDetail {

    public static class Bean {
        private String brief;
        private String description;

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
