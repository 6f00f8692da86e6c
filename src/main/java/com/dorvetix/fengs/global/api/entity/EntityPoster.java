package com.dorvetix.fengs.global.api.entity;

import java.util.List;

/**
 * A poster's area description (JSON in org_generalattr2): area_type is an AREA_TYPE ordinal; for
 * SVG areas, area_svgs holds one SVG address per cover.
 */
public class EntityPoster {

    public enum AREA_TYPE {
        /** Areas given as point outlines (BeanDressup shapes). */
        XY,
        /** Areas given as SVG files. */
        SVG
    }

    private int area_type;
    private List<String> area_svgs;

    public int getArea_type() {
        return area_type;
    }

    public List<String> getArea_svgs() {
        return area_svgs;
    }
}
