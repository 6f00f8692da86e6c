/*
 * Plain holders for one page of dressup items: Data wraps the list of Bean items. Each Bean
 * exposes the server fields read-only, alongside three client flags (selected, funcIcon,
 * resIdIcon) that have setters, so a list screen can mark the chosen item or attach a local icon
 * resource to an entry. PointXY is the outline point type that BeanDressup also uses for its
 * shapes.
 */
package com.dorvetix.fengs.global.api.bean;

import java.util.List;

/**
 * Reply of getDressups / getMylikes: one page of dressup items (backgrounds, stickers, frames,
 * fonts, colours, filters, posters ...). org_generalattr / org_generalattr2 carry type-specific
 * JSON (gradient, brush, filter, template ...).
 */
public class BeanDressups extends BeanBase {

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
        private int type;
        private String title;
        private String cover;
        private String org_cover;
        /**
         * org_covers holds several cover addresses, while org_cover holds a single one.
         */
        private List<String> org_covers;
        private String org_color;
        private String org_file;
        private String org_generalattr;
        private String org_generalattr2;
        private boolean need_vip;
        private int area_max;
        private boolean discolour;

        // client-side state, not sent by the server
        private boolean selected;
        private boolean funcIcon;
        /**
         * Defaults to 0, meaning no resource, until setResIdIcon is called.
         */
        private int resIdIcon;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getOrg_cover() {
            return org_cover;
        }

        public List<String> getOrg_covers() {
            return org_covers;
        }

        public String getOrg_color() {
            return org_color;
        }

        public String getOrg_file() {
            return org_file;
        }

        public String getOrg_generalattr() {
            return org_generalattr;
        }

        public String getOrg_generalattr2() {
            return org_generalattr2;
        }

        public boolean isNeed_vip() {
            return need_vip;
        }

        public int getArea_max() {
            return area_max;
        }

        public boolean isDiscolour() {
            return discolour;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * This only changes this object, and every item starts unselected, so single selection
         * across a list means clearing the old item before setting the new one.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isFuncIcon() {
            return funcIcon;
        }

        public void setFuncIcon(boolean funcIcon) {
            this.funcIcon = funcIcon;
        }

        public int getResIdIcon() {
            return resIdIcon;
        }

        public void setResIdIcon(int resIdIcon) {
            this.resIdIcon = resIdIcon;
        }
    }

    /** One point of a poster area outline, in the cover's pixels. */
    public static class PointXY {
        /**
         * PointXY has no setters or constructor arguments, so only parsing fills x and y; they are
         * floats so fractional pixel positions are kept.
         */
        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
