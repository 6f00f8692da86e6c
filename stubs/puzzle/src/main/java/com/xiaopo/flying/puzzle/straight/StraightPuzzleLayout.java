// Stand-in for the puzzle library's StraightPuzzleLayout (com.xiaopo.flying.puzzle.straight): a layout
// whose areas are rectangles cut by horizontal and vertical lines.
package com.xiaopo.flying.puzzle.straight;

import android.graphics.PointF;
import android.graphics.RectF;

import com.xiaopo.flying.puzzle.Area;
import com.xiaopo.flying.puzzle.Line;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class StraightPuzzleLayout extends PuzzleLayout {

    /**
     * Cuts area `position` by a line at `ratio` of its height (HORIZONTAL) or width (VERTICAL).
     * The top/left part stays at `position`, the other part follows it.
     */
    protected void addLine(int position, Line.Direction direction, float ratio) {
        RectF r = getArea(position).getBounds();
        if (direction == Line.Direction.HORIZONTAL) {
            float y = r.top + r.height() * ratio;
            replaceArea(position, new Area(new RectF(r.left, r.top, r.right, y)),
                    new Area(new RectF(r.left, y, r.right, r.bottom)));
            addLineRecord(new Line(new PointF(r.left, y), new PointF(r.right, y), direction));
        } else {
            float x = r.left + r.width() * ratio;
            replaceArea(position, new Area(new RectF(r.left, r.top, x, r.bottom)),
                    new Area(new RectF(x, r.top, r.right, r.bottom)));
            addLineRecord(new Line(new PointF(x, r.top), new PointF(x, r.bottom), direction));
        }
    }

    /**
     * Cuts area `position` into (hSize + 1) equal rows and (vSize + 1) equal columns; the parts take
     * its place row by row.
     */
    protected void cutAreaEqualPart(int position, int hSize, int vSize) {
        RectF r = getArea(position).getBounds();
        int rows = hSize + 1, cols = vSize + 1;
        float h = r.height() / rows, w = r.width() / cols;
        List<Area> parts = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                parts.add(new Area(new RectF(r.left + j * w, r.top + i * h, r.left + (j + 1) * w, r.top + (i + 1) * h)));
            }
        }
        for (int i = 1; i < rows; i++) {
            addLineRecord(new Line(new PointF(r.left, r.top + i * h), new PointF(r.right, r.top + i * h), Line.Direction.HORIZONTAL));
        }
        for (int j = 1; j < cols; j++) {
            addLineRecord(new Line(new PointF(r.left + j * w, r.top), new PointF(r.left + j * w, r.bottom), Line.Direction.VERTICAL));
        }
        replaceArea(position, parts);
    }
}
