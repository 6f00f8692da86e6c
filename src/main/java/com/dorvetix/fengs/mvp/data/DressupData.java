/*
 * Holds the template list for the poster editor: a list of ResultBean templates, each with cover
 * images per photo count and nested lists of Area_points rectangles. The beans only store and
 * return values. Nothing here checks that org_covers and area_points have the same length, or that
 * a given photo count has an entry.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.getDressups. */
public class DressupData extends BaseResponse {
    /**
     * Null until set. getResult returns this same list, not a copy, so a caller that changes it
     * changes this response.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** A poster template: org_covers[n-1] and area_points[n-1] are the cover and photo areas for n photos. */
    public static class ResultBean {
        private String id;
        private String title;
        private String cover;
        /**
         * A primitive, so it reads false when never set.
         */
        private boolean need_vip;
        private List<String> org_covers;
        /**
         * A three-photo layout reads get(2) on the outer list. A photo count beyond the list size
         * makes get throw IndexOutOfBoundsException.
         */
        private List<List<Area_points>> area_points;
        private String org_color;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public boolean isNeed_vip() {
            return need_vip;
        }

        public void setNeed_vip(boolean need_vip) {
            this.need_vip = need_vip;
        }

        public List<String> getOrg_covers() {
            return org_covers;
        }

        public void setOrg_covers(List<String> org_covers) {
            this.org_covers = org_covers;
        }

        public List<List<Area_points>> getArea_points() {
            return area_points;
        }

        public void setArea_points(List<List<Area_points>> area_points) {
            this.area_points = area_points;
        }

        public String getOrg_color() {
            return org_color;
        }

        public void setOrg_color(String org_color) {
            this.org_color = org_color;
        }
    }

    /** One photo area of a poster template, as the corners of its rectangle in cover pixels. */
    public static class Area_points {
        /**
         * Floats, so areas can lie on fractional pixels, and all four read 0 when never set. With
         * x1=10, y1=20, x2=110, y2=220, taking x2-x1 and y2-y1 gives an area of 100 by 200 cover
         * pixels.
         */
        private float x1;
        private float y1;
        private float x2;
        private float y2;

        public float getX1() {
            return x1;
        }

        public void setX1(float x1) {
            this.x1 = x1;
        }

        public float getY1() {
            return y1;
        }

        public void setY1(float y1) {
            this.y1 = y1;
        }

        public float getX2() {
            return x2;
        }

        public void setX2(float x2) {
            this.x2 = x2;
        }

        public float getY2() {
            return y2;
        }

        public void setY2(float y2) {
            this.y2 = y2;
        }
    }
}
