// Stand-in for the puzzle library's PuzzleLayout (com.xiaopo.flying.puzzle, a fork): splits the
// view's rectangle into photo areas. A subclass's layout() cuts the outer area with the helpers of
// StraightPuzzleLayout / SlantPuzzleLayout, or sets its own polygons with setAreas.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout {

    private final List<Area> areas = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();
    private final RectF outerBounds = new RectF();
    private boolean laidOut;
    private boolean selected;

    /** Cuts the outer area (area 0 when called) into the layout's areas. */
    public abstract void layout();

    /** Lays the areas out again inside bounds (view pixels). */
    public void setOuterBounds(RectF bounds) {
        outerBounds.set(bounds);
        areas.clear();
        lines.clear();
        areas.add(new Area(bounds));
        laidOut = true;
        layout();
    }

    public RectF getOuterBounds() {
        return outerBounds;
    }

    /** The area count; before the view sized the layout it is laid out in a unit square. */
    public int getAreaCount() {
        ensureLaidOut();
        return areas.size();
    }

    public Area getArea(int index) {
        ensureLaidOut();
        return areas.get(index);
    }

    public List<Area> getAreas() {
        ensureLaidOut();
        return areas;
    }

    public List<Line> getLines() {
        ensureLaidOut();
        return lines;
    }

    /** Whether this layout is the chosen one in a layout picker. */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Replaces all areas (for layouts given as free polygons). */
    protected void setAreas(List<Area> newAreas) {
        areas.clear();
        areas.addAll(newAreas);
    }

    protected void replaceArea(int position, Area first, Area second) {
        areas.set(position, first);
        areas.add(position + 1, second);
    }

    protected void replaceArea(int position, List<Area> parts) {
        areas.remove(position);
        areas.addAll(position, parts);
    }

    protected void addLineRecord(Line line) {
        lines.add(line);
    }

    private void ensureLaidOut() {
        if (!laidOut) setOuterBounds(new RectF(0, 0, 1, 1));
    }
}
