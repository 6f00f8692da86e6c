package com.dorvetix.fengs.txdashi.object;

import java.io.Serializable;
import java.util.List;

/**
 * Brush settings. The server part (defWidth, maxWidth, defDistance, transparent, type,
 * autoRotate) comes as JSON in a brush dressup's org_generalattr; the rest is what the brush
 * panel changes and hands to the drawing board (current width/distance, status, operation).
 */
public class BrushAttrEntity implements Serializable {

    public enum BRUSH_STATUS {PEN, ERASER}

    /** A new brush set: decode the brush images again. */
    public static final int opReload = 0;
    /** Only the size changed. */
    public static final int opResize = 1;
    /** Only the transparency changed. */
    public static final int opAjustTrans = 2;

    private List<String> brushPaths;
    /** DrawingView brush type: 0 = stamps in turn, 1 = stamps at random, 2 = eraser. */
    private int type;
    private int defWidth = 20;
    private int maxWidth = 100;
    private int defDistance;
    /** 0..100, 0 = opaque. */
    private int transparent;
    private boolean autoRotate;

    private int currentWidth;
    private int currentDistance;
    private int opType = opReload;
    public BRUSH_STATUS brushStatus = BRUSH_STATUS.PEN;

    /** For Gson, so the defaults above apply to keys the JSON leaves out. */
    private BrushAttrEntity() {
        this(null, 0);
    }

    public BrushAttrEntity(List<String> brushPaths, int type) {
        this.brushPaths = brushPaths;
        this.type = type;
        this.currentWidth = defWidth;
    }

    public List<String> getBrushPaths() {
        return brushPaths;
    }

    public void setBrushPaths(List<String> brushPaths) {
        this.brushPaths = brushPaths;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDefWidth() {
        return defWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getDefDistance() {
        return defDistance;
    }

    public int getTransparent() {
        return transparent;
    }

    public void setTransparent(int transparent) {
        this.transparent = transparent;
    }

    public boolean getAutoRotate() {
        return autoRotate;
    }

    public int getCurrentWidth() {
        return currentWidth;
    }

    public void setCurrentWidth(int currentWidth) {
        this.currentWidth = currentWidth;
    }

    public int getCurrentDistance() {
        return currentDistance;
    }

    public void setCurrentDistance(int currentDistance) {
        this.currentDistance = currentDistance;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public BRUSH_STATUS getBrushStatus() {
        return brushStatus;
    }

    public void setBrushStatus(BRUSH_STATUS brushStatus) {
        this.brushStatus = brushStatus;
    }
}
