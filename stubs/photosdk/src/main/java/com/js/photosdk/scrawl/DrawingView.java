// Stand-in for com.js.photosdk.scrawl.DrawingView (the app's local photo SDK): a drawing board. A
// background bitmap is stretched over the view; the finger paints on a layer above it by stamping
// the brush bitmaps along its path (in turn, or at random for brush type 1, turned with the stroke
// when auto-rotate is on), or draws a plain line in the brush colour when no bitmaps are given.
// Brush type 2 or the eraser state rubs out painted pixels.
package com.js.photosdk.scrawl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class DrawingView extends View {

    private static final int TYPE_RANDOM = 1;
    private static final int TYPE_ERASER = 2;

    private Bitmap backgroundBitmap;
    private Bitmap paintLayer;
    private Canvas layerCanvas;

    private DrawAttribute.DrawStatus drawStatus = DrawAttribute.DrawStatus.PEN_CRAYON;
    private Bitmap[] brushBitmaps;
    private int brushColor = 0xFF000000;
    private int brushType;
    private int brushDistance;
    private boolean autoRotate;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix stampMatrix = new Matrix();
    private final Random random = new Random();

    private float lastX, lastY;
    private float leftover; // distance walked since the last stamp
    private int stampIndex;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** The picture under the painting, stretched over the whole view. */
    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        invalidate();
    }

    /** Chooses the brush: its state, the stamp bitmaps (may be empty) and the line colour. */
    public void setBrushBitmap(DrawAttribute.DrawStatus status, Bitmap[] bitmaps, int color) {
        drawStatus = status == null ? DrawAttribute.DrawStatus.PEN_CRAYON : status;
        brushBitmaps = bitmaps;
        brushColor = color;
        stampIndex = 0;
    }

    /** 0 = stamps in turn, 1 = stamps at random, 2 = eraser. */
    public void setMyBrushType(int type) {
        brushType = type;
    }

    /** Gap in pixels between two stamps; 0 lets the stamps overlap closely. */
    public void setMyBrushDistance(int distance) {
        brushDistance = Math.max(0, distance);
    }

    /** Turns each stamp in the direction the finger moves. */
    public void setAutoRotate(boolean rotate) {
        autoRotate = rotate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        Bitmap old = paintLayer;
        paintLayer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(paintLayer);
        if (old != null) {
            layerCanvas.drawBitmap(old, null, new Rect(0, 0, w, h), bitmapPaint);
            old.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect all = new Rect(0, 0, getWidth(), getHeight());
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.drawBitmap(backgroundBitmap, null, all, bitmapPaint);
        }
        if (paintLayer != null) {
            canvas.drawBitmap(paintLayer, 0, 0, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layerCanvas == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                leftover = 0;
                if (isErasing()) {
                    eraseSegment(x, y, x, y);
                } else if (hasStamps()) {
                    stamp(x, y, 0);
                } else {
                    lineSegment(x, y, x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isErasing()) {
                    eraseSegment(lastX, lastY, x, y);
                } else if (hasStamps()) {
                    stampAlong(lastX, lastY, x, y);
                } else {
                    lineSegment(lastX, lastY, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean isErasing() {
        return brushType == TYPE_ERASER || drawStatus == DrawAttribute.DrawStatus.PEN_ERASER;
    }

    private boolean hasStamps() {
        if (brushBitmaps == null) return false;
        for (Bitmap b : brushBitmaps) {
            if (b != null && !b.isRecycled()) return true;
        }
        return false;
    }

    /** Brush size: the first stamp bitmap's width, or 12dp without bitmaps. */
    private float brushSize() {
        if (brushBitmaps != null) {
            for (Bitmap b : brushBitmaps) {
                if (b != null && !b.isRecycled()) return Math.max(b.getWidth(), b.getHeight());
            }
        }
        return 12 * getResources().getDisplayMetrics().density;
    }

    private void eraseSegment(float x0, float y0, float x1, float y1) {
        erasePaint.setStrokeWidth(brushSize());
        if (x0 == x1 && y0 == y1) {
            Paint dot = new Paint(erasePaint);
            dot.setStyle(Paint.Style.FILL);
            layerCanvas.drawCircle(x1, y1, brushSize() / 2f, dot);
        } else {
            layerCanvas.drawLine(x0, y0, x1, y1, erasePaint);
        }
    }

    private void lineSegment(float x0, float y0, float x1, float y1) {
        linePaint.setColor(brushColor);
        linePaint.setStrokeWidth(brushSize());
        if (x0 == x1 && y0 == y1) {
            Paint dot = new Paint(linePaint);
            dot.setStyle(Paint.Style.FILL);
            layerCanvas.drawCircle(x1, y1, brushSize() / 2f, dot);
        } else {
            layerCanvas.drawLine(x0, y0, x1, y1, linePaint);
        }
    }

    /** Puts stamps along the segment, one every spacing pixels, carrying the rest to the next move. */
    private void stampAlong(float x0, float y0, float x1, float y1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float length = (float) Math.hypot(dx, dy);
        if (length == 0) return;
        float spacing = brushDistance > 0 ? brushDistance : Math.max(2f, brushSize() / 3f);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float walked = spacing - leftover;
        while (walked <= length) {
            float t = walked / length;
            stamp(x0 + dx * t, y0 + dy * t, angle);
            walked += spacing;
        }
        leftover = length - (walked - spacing);
    }

    private void stamp(float cx, float cy, float angle) {
        Bitmap b = nextStamp();
        if (b == null) return;
        stampMatrix.reset();
        stampMatrix.postTranslate(cx - b.getWidth() / 2f, cy - b.getHeight() / 2f);
        if (autoRotate) stampMatrix.postRotate(angle, cx, cy);
        layerCanvas.drawBitmap(b, stampMatrix, bitmapPaint);
    }

    private Bitmap nextStamp() {
        int n = brushBitmaps.length;
        for (int tries = 0; tries < n; tries++) {
            int i;
            if (brushType == TYPE_RANDOM) {
                i = random.nextInt(n);
            } else {
                i = stampIndex % n;
                stampIndex = (stampIndex + 1) % n;
            }
            Bitmap b = brushBitmaps[i];
            if (b != null && !b.isRecycled()) return b;
        }
        return null;
    }
}
