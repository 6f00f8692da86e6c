package com.dorvetix.fengs.global.api.entity;

/**
 * A photo template's settings (JSON in org_generalattr2): the SVG path outlining the photo area.
 */
public class EntityTemplate {

    private String path_svg;

    public String getPath_svg() {
        return path_svg;
    }
}
