// Stand-in for the puzzle library's SlantPuzzleLayout (com.xiaopo.flying.puzzle.slant): a layout whose
// areas are quadrilaterals cut by slanted lines.
package com.xiaopo.flying.puzzle.slant;

import android.graphics.PointF;

import com.xiaopo.flying.puzzle.Area;
import com.xiaopo.flying.puzzle.Line;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.Arrays;
import java.util.List;

public abstract class SlantPuzzleLayout extends PuzzleLayout {

    /**
     * Cuts the quadrilateral area `position` (points left-top, right-top, right-bottom, left-bottom)
     * by a slanted line. HORIZONTAL: from startRatio down its left edge to endRatio down its right
     * edge. VERTICAL: from startRatio along its top edge to endRatio along its bottom edge.
     * The top/left part stays at `position`, the other part follows it.
     */
    protected void addLine(int position, Line.Direction direction, float startRatio, float endRatio) {
        List<PointF> q = getArea(position).getPoints();
        PointF lt = q.get(0), rt = q.get(1), rb = q.get(2), lb = q.get(3);
        PointF start, end;
        Area first, second;
        if (direction == Line.Direction.HORIZONTAL) {
            start = lerp(lt, lb, startRatio);
            end = lerp(rt, rb, endRatio);
            first = new Area(Arrays.asList(lt, rt, end, start));
            second = new Area(Arrays.asList(start, end, rb, lb));
        } else {
            start = lerp(lt, rt, startRatio);
            end = lerp(lb, rb, endRatio);
            first = new Area(Arrays.asList(lt, start, end, lb));
            second = new Area(Arrays.asList(start, rt, rb, end));
        }
        replaceArea(position, first, second);
        addLineRecord(new Line(start, end, direction));
    }

    private static PointF lerp(PointF a, PointF b, float t) {
        return new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }
}
