// Stand-in for the puzzle library's PuzzleView (com.xiaopo.flying.puzzle, a fork with a canvas
// background and a foreground cover): lays photos out in the areas of a PuzzleLayout and draws them on
// an android.graphics Canvas. A touch picks a piece; dragging moves the photo inside its area, two
// fingers scale it, and releasing over another piece swaps the two photos.
package com.xiaopo.flying.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {

    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ZOOM = 2;

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private PuzzlePiece handlingPiece;

    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean canDrag = true;
    private boolean canSwap = true;
    private int lineSize = 4;
    private int lineColor = Color.WHITE;
    private int selectedLineColor = Color.BLUE;
    private int handleBarColor = Color.BLUE;
    private int animateDuration = 300;
    private float pieceRadian;
    private float piecePadding;
    private Integer canvasBgColor;
    private Bitmap canvasBg;
    private Bitmap fgBitmap;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    private int mode = MODE_NONE;
    private float downX, downY, oldDist, midX, midY;
    private boolean moved;
    private final Matrix downMatrix = new Matrix();

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------------ layout and pieces

    /** Uses the layout from now on; the pieces are dropped (add them again). */
    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        pieces.clear();
        handlingPiece = null;
        if (layout != null && getWidth() > 0 && getHeight() > 0) {
            layout.setOuterBounds(new RectF(0, 0, getWidth(), getHeight()));
        }
        invalidate();
    }

    /** Puts the photo in the next free area; ignored when every area has one. */
    public void addPiece(Bitmap bitmap) {
        if (puzzleLayout == null || bitmap == null) return;
        int index = pieces.size();
        if (index >= puzzleLayout.getAreaCount()) return;
        PuzzlePiece piece = new PuzzlePiece(bitmap, puzzleLayout.getArea(index));
        piece.fillArea(piecePadding);
        pieces.add(piece);
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        if (bitmaps == null) return;
        for (Bitmap bitmap : bitmaps) addPiece(bitmap);
    }

    public void clearHandling() {
        handlingPiece = null;
        invalidate();
    }

    /** Draws the whole view, without the selection frame, into a new bitmap of the view's size. */
    public Bitmap createBitmap() {
        handlingPiece = null;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (puzzleLayout == null || w <= 0 || h <= 0) return;
        puzzleLayout.setOuterBounds(new RectF(0, 0, w, h));
        for (int i = 0; i < pieces.size() && i < puzzleLayout.getAreaCount(); i++) {
            pieces.get(i).setArea(puzzleLayout.getArea(i));
            pieces.get(i).fillArea(piecePadding);
        }
    }

    // ------------------------------------------------------------------ settings

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    /** Draw the outline of every area (lineSize, lineColor). */
    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    /** Draw the outline of the whole view. */
    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    /** Colour of the frame around the picked piece. */
    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    /** Colour of the bars on the edges of the picked piece. */
    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
        invalidate();
    }

    /** Duration (ms) of a photo's move back into its area after a drag or zoom. */
    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    /** Corner radius of every area. */
    public void setPieceRadian(float radian) {
        this.pieceRadian = radian;
        invalidate();
    }

    /** Gap between each area's outline and its photo; the photos are fitted again. */
    public void setPiecePadding(float padding) {
        this.piecePadding = padding;
        for (PuzzlePiece piece : pieces) piece.fillArea(padding);
        invalidate();
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setCanSwap(boolean canSwap) {
        this.canSwap = canSwap;
    }

    /** Bitmap behind the pieces, scaled to cover the view. */
    public void setCanvasBg(Bitmap bitmap) {
        this.canvasBg = bitmap;
        invalidate();
    }

    /** Colour behind the pieces; it replaces a background bitmap. */
    public void setCanvasBgColor(int color) {
        this.canvasBgColor = color;
        this.canvasBg = null;
        invalidate();
    }

    /** Cover drawn over the pieces, stretched to the view. */
    public void setFgBitmap(Bitmap bitmap) {
        this.fgBitmap = bitmap;
        invalidate();
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (canvasBgColor != null) canvas.drawColor(canvasBgColor);
        if (canvasBg != null && !canvasBg.isRecycled()) {
            float s = Math.max(w / (float) canvasBg.getWidth(), h / (float) canvasBg.getHeight());
            Matrix m = new Matrix();
            m.postScale(s, s);
            m.postTranslate((w - canvasBg.getWidth() * s) / 2f, (h - canvasBg.getHeight() * s) / 2f);
            canvas.drawBitmap(canvasBg, m, bitmapPaint);
        }
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas, piece.getArea().getPath(piecePadding, pieceRadian), bitmapPaint);
        }
        if (needDrawLine && lineSize > 0 && puzzleLayout != null) {
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineSize);
            for (Area area : puzzleLayout.getAreas()) {
                canvas.drawPath(area.getPath(piecePadding, pieceRadian), linePaint);
            }
        }
        if (needDrawOuterLine && lineSize > 0) {
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineSize);
            canvas.drawRect(lineSize / 2f, lineSize / 2f, w - lineSize / 2f, h - lineSize / 2f, linePaint);
        }
        if (fgBitmap != null && !fgBitmap.isRecycled()) {
            canvas.drawBitmap(fgBitmap, null, new Rect(0, 0, w, h), bitmapPaint);
        }
        if (handlingPiece != null && pieces.contains(handlingPiece)) {
            float stroke = Math.max(lineSize, 4);
            linePaint.setColor(selectedLineColor);
            linePaint.setStrokeWidth(stroke);
            canvas.drawPath(handlingPiece.getArea().getPath(piecePadding, pieceRadian), linePaint);
            RectF r = handlingPiece.getArea().getBounds(piecePadding);
            float bar = Math.min(r.width(), r.height()) / 6f;
            linePaint.setColor(handleBarColor);
            linePaint.setStrokeWidth(stroke * 2);
            // In this stub the four bars are only drawn. A touch on them is handled like any other
            // touch on the piece, so it picks, drags or swaps the photo. The library's PuzzleView
            // instead lets a drag on a selected area's edge move that dividing line and resize the
            // areas beside it.
            canvas.drawLine(r.centerX() - bar, r.top, r.centerX() + bar, r.top, linePaint);
            canvas.drawLine(r.centerX() - bar, r.bottom, r.centerX() + bar, r.bottom, linePaint);
            canvas.drawLine(r.left, r.centerY() - bar, r.left, r.centerY() + bar, linePaint);
            canvas.drawLine(r.right, r.centerY() - bar, r.right, r.centerY() + bar, linePaint);
        }
    }

    // ------------------------------------------------------------------ touch

    private PuzzlePiece findPiece(float x, float y) {
        for (PuzzlePiece piece : pieces) {
            if (piece.getArea().contains(x, y)) return piece;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnable) return super.onTouchEvent(ev);
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                PuzzlePiece hit = findPiece(x, y);
                handlingPiece = hit;
                invalidate();
                if (hit == null) return super.onTouchEvent(ev);
                downX = x;
                downY = y;
                moved = false;
                mode = MODE_DRAG;
                downMatrix.set(hit.getMatrix());
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(canDrag || canSwap);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingPiece != null && canDrag && ev.getPointerCount() >= 2) {
                    mode = MODE_ZOOM;
                    moved = true;
                    downMatrix.set(handlingPiece.getMatrix());
                    oldDist = spacing(ev);
                    midX = (ev.getX(0) + ev.getX(1)) / 2f;
                    midY = (ev.getY(0) + ev.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece == null) break;
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) moved = true;
                if (!moved) break;
                if (mode == MODE_DRAG && (canDrag || canSwap)) {
                    Matrix m = new Matrix(downMatrix);
                    m.postTranslate(x - downX, y - downY);
                    handlingPiece.getMatrix().set(m);
                    invalidate();
                } else if (mode == MODE_ZOOM && ev.getPointerCount() >= 2 && oldDist > 0) {
                    Matrix m = new Matrix(downMatrix);
                    float s = spacing(ev) / oldDist;
                    m.postScale(s, s, midX, midY);
                    handlingPiece.getMatrix().set(m);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM) mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handlingPiece != null && moved) onRelease(x, y, ev.getActionMasked() == MotionEvent.ACTION_UP);
                mode = MODE_NONE;
                break;
            default:
                break;
        }
        return true;
    }

    /** After a drag or zoom: swap with the piece under the finger, or settle the photo in its area. */
    private void onRelease(float x, float y, boolean up) {
        PuzzlePiece piece = handlingPiece;
        PuzzlePiece target = up && canSwap && mode == MODE_DRAG ? findPiece(x, y) : null;
        if (target != null && target != piece) {
            Bitmap b = piece.getBitmap();
            piece.setBitmap(target.getBitmap());
            target.setBitmap(b);
            piece.fillArea(piecePadding);
            target.fillArea(piecePadding);
            handlingPiece = target;
            invalidate();
            return;
        }
        if (!canDrag) {
            animateTo(piece, downMatrix);
        } else if (!piece.coversArea(piecePadding)) {
            animateTo(piece, piece.getFillMatrix(piecePadding));
        }
    }

    private void animateTo(final PuzzlePiece piece, Matrix target) {
        final float[] from = new float[9], to = new float[9];
        piece.getMatrix().getValues(from);
        target.getValues(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, animateDuration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float[] v = new float[9];
                for (int i = 0; i < 9; i++) v[i] = from[i] + (to[i] - from[i]) * t;
                piece.getMatrix().setValues(v);
                invalidate();
            }
        });
        animator.start();
    }

    private static float spacing(MotionEvent ev) {
        return (float) Math.hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));
    }
}
