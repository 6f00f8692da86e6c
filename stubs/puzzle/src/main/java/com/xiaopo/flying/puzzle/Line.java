// Stand-in for the puzzle library's Line (com.xiaopo.flying.puzzle, a fork of an unpublished build):
// a dividing line a layout drew between two of its areas.
package com.xiaopo.flying.puzzle;

import android.graphics.PointF;

public class Line {

    public enum Direction {
        HORIZONTAL, VERTICAL
    }

    private final PointF start;
    private final PointF end;
    private final Direction direction;

    public Line(PointF start, PointF end, Direction direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }

    public Direction getDirection() {
        return direction;
    }
}
