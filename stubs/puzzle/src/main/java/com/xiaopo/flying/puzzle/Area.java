// Stand-in for the puzzle library's Area (com.xiaopo.flying.puzzle): one photo slot of a layout, a
// polygon in view pixels (rectangles are listed left-top, right-top, right-bottom, left-bottom).
package com.xiaopo.flying.puzzle;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class Area {

    private final List<PointF> points = new ArrayList<>();

    public Area(List<PointF> polygon) {
        for (PointF p : polygon) points.add(new PointF(p.x, p.y));
    }

    public Area(RectF rect) {
        points.add(new PointF(rect.left, rect.top));
        points.add(new PointF(rect.right, rect.top));
        points.add(new PointF(rect.right, rect.bottom));
        points.add(new PointF(rect.left, rect.bottom));
    }

    public List<PointF> getPoints() {
        return points;
    }

    public RectF getBounds() {
        RectF r = new RectF();
        if (points.isEmpty()) return r;
        r.set(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
        for (PointF p : points) r.union(p.x, p.y);
        return r;
    }

    /** Bounds shrunk by padding on every side. */
    public RectF getBounds(float padding) {
        RectF r = getBounds();
        float px = Math.min(padding, r.width() / 2f), py = Math.min(padding, r.height() / 2f);
        r.inset(px, py);
        return r;
    }

    /** Even-odd ray test against the polygon. */
    public boolean contains(float x, float y) {
        boolean in = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            PointF a = points.get(i), b = points.get(j);
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) in = !in;
        }
        return in;
    }

    /**
     * The outline to clip a photo to: the polygon shrunk towards its centre so its bounds lose
     * padding on every side, with each corner rounded by radius.
     */
    public Path getPath(float padding, float radius) {
        Path path = new Path();
        int n = points.size();
        if (n < 3) return path;
        RectF b = getBounds(), in = getBounds(padding);
        float sx = b.width() > 0 ? in.width() / b.width() : 1f;
        float sy = b.height() > 0 ? in.height() / b.height() : 1f;
        List<PointF> pts = new ArrayList<>(n);
        for (PointF p : points) {
            pts.add(new PointF(b.centerX() + (p.x - b.centerX()) * sx, b.centerY() + (p.y - b.centerY()) * sy));
        }
        if (radius <= 0) {
            path.moveTo(pts.get(0).x, pts.get(0).y);
            for (int i = 1; i < n; i++) path.lineTo(pts.get(i).x, pts.get(i).y);
            path.close();
            return path;
        }
        for (int i = 0; i < n; i++) {
            PointF prev = pts.get((i + n - 1) % n), cur = pts.get(i), next = pts.get((i + 1) % n);
            PointF from = toward(cur, prev, radius), to = toward(cur, next, radius);
            if (i == 0) path.moveTo(from.x, from.y);
            else path.lineTo(from.x, from.y);
            path.quadTo(cur.x, cur.y, to.x, to.y);
        }
        path.close();
        return path;
    }

    /** The point at distance d from a towards b, at most half way. */
    private static PointF toward(PointF a, PointF b, float d) {
        float dx = b.x - a.x, dy = b.y - a.y;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        if (len == 0) return new PointF(a.x, a.y);
        float t = Math.min(d / len, 0.5f);
        return new PointF(a.x + dx * t, a.y + dy * t);
    }
}
