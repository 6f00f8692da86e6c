package com.dorvetix.fengs.global.view.CTView;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one free-hand stroke on CutoutView, in view pixels, kept in drawing order.
 * pathX.get(i) and pathY.get(i) are the i-th point; the bounds give the stroke's enclosing box.
 */
public class GraphicPath {

    public final List<Integer> pathX = new ArrayList<>();
    public final List<Integer> pathY = new ArrayList<>();

    public int size() {
        return pathX.size();
    }

    public void clear() {
        pathX.clear();
        pathY.clear();
    }

    public void addPath(int x, int y) {
        pathX.add(x);
        pathY.add(y);
    }

    /** Smallest x of the stroke, 0 when it has no points. */
    public float getLeft() {
        return min(pathX);
    }

    public float getTop() {
        return min(pathY);
    }

    /** Largest x of the stroke, 0 when it has no points. */
    public float getRight() {
        return max(pathX);
    }

    public float getBottom() {
        return max(pathY);
    }

    private static float min(List<Integer> values) {
        if (values.isEmpty()) {
            return 0;
        }
        int m = values.get(0);
        for (int v : values) {
            if (v < m) m = v;
        }
        return m;
    }

    private static float max(List<Integer> values) {
        if (values.isEmpty()) {
            return 0;
        }
        int m = values.get(0);
        for (int v : values) {
            if (v > m) m = v;
        }
        return m;
    }
}
