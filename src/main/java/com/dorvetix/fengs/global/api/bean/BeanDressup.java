package com.dorvetix.fengs.global.api.bean;

import java.util.List;

/**
 * Reply of getDressup: one template/poster in full. Per cover (page) it lists the photo areas as
 * point outlines (shapes) and their rotations (degrees); org_generalattr2 carries the
 * type-specific JSON (EntityPoster, EntityTemplate).
 */
public class BeanDressup extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** 1 means 1:1. */
        private int ratio;
        private int area_max;
        private String org_color;
        private List<String> org_covers;
        private String org_generalattr2;
        private List<List<List<BeanDressups.PointXY>>> shapes;
        private List<List<Integer>> degrees;

        public int getRatio() {
            return ratio;
        }

        public int getArea_max() {
            return area_max;
        }

        public String getOrg_color() {
            return org_color;
        }

        public List<String> getOrg_covers() {
            return org_covers;
        }

        public String getOrg_generalattr2() {
            return org_generalattr2;
        }

        public List<List<List<BeanDressups.PointXY>>> getShapes() {
            return shapes;
        }

        public List<List<Integer>> getDegrees() {
            return degrees;
        }
    }
}
