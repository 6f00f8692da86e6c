// Stand-in for com.js.photosdk.operate.OperateUtils (the app's local photo SDK): makes the items an
// OperateView shows, placed by a quadrant code and an offset, and scaled down to fit the canvas.
package com.js.photosdk.operate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;

public class OperateUtils {

    /** Largest share of the canvas's shorter side a new item may take. */
    private static final float MAX_SHARE = 0.6f;

    private final Activity activity;

    public OperateUtils(Activity activity) {
        this.activity = activity;
    }

    public ImageObject getImageObject(Bitmap bitmap, OperateView view, int quadrant, int x, int y) {
        PointF c = place(view, quadrant, x, y);
        ImageObject item = new ImageObject(bitmap, c.x, c.y);
        fit(item, view);
        return item;
    }

    public TagObject getTagObject(Bitmap bitmap, String orgCover, String orgGeneralattr, OperateView view,
                                  int quadrant, int x, int y) {
        PointF c = place(view, quadrant, x, y);
        TagObject item = new TagObject(bitmap, orgCover, orgGeneralattr, c.x, c.y);
        fit(item, view);
        return item;
    }

    public FreefontTextObject getFreeFontTextObject(String text, String bitmapPath, OperateView view,
                                                    int quadrant, int x, int y) {
        PointF c = place(view, quadrant, x, y);
        return new FreefontTextObject(text, bitmapPath, c.x, c.y);
    }

    /**
     * Centre of a new item. Quadrant 1: (x, y) from the left-top corner; 2: from the right-top corner;
     * 3: from the left-bottom corner; 4: from the right-bottom corner; 5 (or any other): the canvas
     * centre.
     */
    private static PointF place(OperateView view, int quadrant, int x, int y) {
        int w = view == null ? 0 : view.canvasWidth();
        int h = view == null ? 0 : view.canvasHeight();
        switch (quadrant) {
            case 1:
                return new PointF(x, y);
            case 2:
                return new PointF(w - x, y);
            case 3:
                return new PointF(x, h - y);
            case 4:
                return new PointF(w - x, h - y);
            default:
                return new PointF(w / 2f, h / 2f);
        }
    }

    /** Scales a picture down so its longer side is at most MAX_SHARE of the canvas's shorter side. */
    private static void fit(ImageObject item, OperateView view) {
        if (view == null) return;
        int limit = (int) (Math.min(view.canvasWidth(), view.canvasHeight()) * MAX_SHARE);
        int longer = Math.max(item.bitmapWidth(), item.bitmapHeight());
        if (limit > 0 && longer > limit) item.setScale((float) limit / longer);
    }
}
