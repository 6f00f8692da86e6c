// Stand-in for com.js.photosdk.operate.OperateView (the app's local photo SDK): a canvas with a
// background picture and movable items (pictures, tags, texts) over it. A touch selects the top item
// under the finger and drags it; two fingers scale and turn it. The selected item shows a frame with
// four buttons: left-top deletes, right-top reports "copy" (type 1), left-bottom reports "edit"
// (type 4), right-bottom is dragged to scale and turn.
package com.js.photosdk.operate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OperateView extends View {

    /** Told when a button of the selected item is pressed: type 1 = copy, 4 = edit. */
    public interface MyListener {
        void onClick(int type, ImageObject imageObject);

        void onClick(int type, FreefontTextObject textObject);

        void onClick(int type, TagObject tagObject);
    }

    public static final int OPERATION_COPY = 1;
    public static final int OPERATION_EDIT = 4;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_HANDLE = 2;
    private static final int MODE_PINCH = 3;

    private Bitmap background;
    private int canvasWidth;
    private int canvasHeight;
    private final List<ImageObject> items = new ArrayList<>();
    private ImageObject selected;
    private boolean multiAdd = true;
    private MyListener listener;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float buttonRadius;

    private int mode = MODE_NONE;
    private float lastX, lastY;
    private float startDistance, startAngle, startScale, startRotation;

    public OperateView(Context context, Bitmap background, int width, int height) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        buttonRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        framePaint.setColor(Color.WHITE);
        framePaint.setShadowLayer(2 * density, 0, 0, Color.DKGRAY);
        glyphPaint.setColor(Color.WHITE);
        glyphPaint.setTextAlign(Paint.Align.CENTER);
        glyphPaint.setTextSize(14 * density);
        glyphPaint.setFakeBoldText(true);
        setBackgroundPicture(background, width, height);
    }

    public void setOnListener(MyListener listener) {
        this.listener = listener;
    }

    /** false: a new item replaces all others; true: items pile up. */
    public void setMultiAdd(boolean multiAdd) {
        this.multiAdd = multiAdd;
    }

    /** Adds the item on top and selects it. */
    public void addItem(ImageObject item) {
        if (item == null) return;
        if (!multiAdd) items.clear();
        items.remove(item);
        items.add(item);
        selected = item;
        invalidate();
    }

    /** With isEdit the item takes the place (and layer) of the selected one; otherwise it is added. */
    public void addItem(ImageObject item, boolean isEdit) {
        if (item == null) return;
        int at = isEdit && selected != null ? items.indexOf(selected) : -1;
        if (at < 0) {
            addItem(item);
            return;
        }
        items.set(at, item);
        selected = item;
        invalidate();
    }

    public ImageObject getSelected() {
        return selected;
    }

    /** Drops the selection so the frame and buttons are not in a capture of the view. */
    public void save() {
        selected = null;
        mode = MODE_NONE;
        invalidate();
    }

    public boolean isEmptyOperateView() {
        return items.isEmpty();
    }

    /** Puts a new background picture and canvas size; the items stay. */
    public void reDrawAll(Bitmap background, int width, int height) {
        setBackgroundPicture(background, width, height);
        requestLayout();
        invalidate();
    }

    private void setBackgroundPicture(Bitmap bitmap, int width, int height) {
        background = bitmap;
        canvasWidth = width;
        canvasHeight = height;
    }

    /** Canvas width, before the view is laid out too. */
    int canvasWidth() {
        return getWidth() > 0 ? getWidth() : canvasWidth;
    }

    int canvasHeight() {
        return getHeight() > 0 ? getHeight() : canvasHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(canvasWidth, widthMeasureSpec), resolveSize(canvasHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null && !background.isRecycled()) {
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), bgPaint);
        }
        for (ImageObject item : items) {
            item.draw(canvas);
        }
        if (selected != null && items.contains(selected)) {
            drawFrame(canvas, selected.corners());
        }
    }

    private void drawFrame(Canvas canvas, float[] c) {
        Path frame = new Path();
        frame.moveTo(c[0], c[1]);
        frame.lineTo(c[2], c[3]);
        frame.lineTo(c[4], c[5]);
        frame.lineTo(c[6], c[7]);
        frame.close();
        canvas.drawPath(frame, framePaint);
        drawButton(canvas, c[0], c[1], 0xFFE53935, "×");
        drawButton(canvas, c[2], c[3], 0xFF43A047, "+");
        drawButton(canvas, c[4], c[5], 0xFF1E88E5, "↻");
        drawButton(canvas, c[6], c[7], 0xFFFB8C00, "T");
    }

    private void drawButton(Canvas canvas, float x, float y, int color, String glyph) {
        buttonPaint.setColor(color);
        canvas.drawCircle(x, y, buttonRadius, buttonPaint);
        Paint.FontMetrics fm = glyphPaint.getFontMetrics();
        canvas.drawText(glyph, x, y - (fm.ascent + fm.descent) / 2f, glyphPaint);
    }

    /** Index of the selected item's button under (x, y): 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom; -1 none. */
    private int buttonAt(float x, float y) {
        if (selected == null) return -1;
        float[] c = selected.corners();
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - c[2 * i], y - c[2 * i + 1]) <= buttonRadius * 1.5f) return i;
        }
        return -1;
    }

    private ImageObject itemAt(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y)) return items.get(i);
        }
        return null;
    }

    private void report(int type, ImageObject item) {
        if (listener == null) return;
        if (item instanceof FreefontTextObject) {
            listener.onClick(type, (FreefontTextObject) item);
        } else if (item instanceof TagObject) {
            listener.onClick(type, (TagObject) item);
        } else {
            listener.onClick(type, item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mode = MODE_NONE;
                int button = buttonAt(x, y);
                if (button == 0) {
                    items.remove(selected);
                    selected = null;
                    invalidate();
                    return true;
                } else if (button == 1 || button == 3) {
                    ImageObject item = selected;
                    report(button == 1 ? OPERATION_COPY : OPERATION_EDIT, item);
                    invalidate();
                    return true;
                } else if (button == 2) {
                    mode = MODE_HANDLE;
                    PointF centre = selected.position;
                    startDistance = (float) Math.hypot(x - centre.x, y - centre.y);
                    startAngle = angle(centre.x, centre.y, x, y);
                    startScale = selected.getScale();
                    startRotation = selected.getRotation();
                    return true;
                }
                ImageObject hit = itemAt(x, y);
                selected = hit;
                if (hit != null) {
                    items.remove(hit);
                    items.add(hit);
                    mode = MODE_DRAG;
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (selected != null && event.getPointerCount() >= 2) {
                    mode = MODE_PINCH;
                    startDistance = distance(event);
                    startAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    startScale = selected.getScale();
                    startRotation = selected.getRotation();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) return true;
                if (mode == MODE_DRAG) {
                    selected.position.offset(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_HANDLE) {
                    PointF centre = selected.position;
                    float d = (float) Math.hypot(x - centre.x, y - centre.y);
                    if (startDistance > 0 && d > 0) selected.setScale(startScale * d / startDistance);
                    selected.setRotation(startRotation + angle(centre.x, centre.y, x, y) - startAngle);
                } else if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
                    float d = distance(event);
                    if (startDistance > 0 && d > 0) selected.setScale(startScale * d / startDistance);
                    selected.setRotation(startRotation
                            + angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - startAngle);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_PINCH) {
                    // the finger left on the screen keeps dragging
                    int left = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(left);
                    lastY = event.getY(left);
                    mode = MODE_DRAG;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}
