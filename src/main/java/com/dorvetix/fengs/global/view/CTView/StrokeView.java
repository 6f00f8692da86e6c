package com.dorvetix.fengs.global.view.CTView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorvetix.fengs.txdashi.object.CutoutStrokeTabEntity;
import com.dorvetix.fengs.util.ScannerUtils;

/**
 * Second step of the shape cut-out: shows the cut picture centred in the view and draws an
 * outline along the cut shape's path (given already centred, in this view's coordinates) in the
 * chosen style, width and colour. saveStrokedBitmap crops picture plus outline and saves it.
 */
public class StrokeView extends View {

    private Bitmap mBitmap;
    private Path mStrokePath;
    private CutoutStrokeTabEntity.StrokeType mStrokeType = CutoutStrokeTabEntity.StrokeType.SOLID;
    private int mStrokeColor = Color.WHITE;
    /** Visible width of the outline outside the shape, in pixels. */
    private float mStrokeWidth;
    /** Gap between the shape and the outline for the *_PADDING styles, in pixels. */
    private final float mPadding;

    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StrokeView(Context context) {
        this(context, null);
    }

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mStrokeWidth = 4 * density;
        mPadding = 6 * density;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mClearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The CLEAR step needs an off-screen layer of its own.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setmBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        invalidate();
    }

    public void setmStrokePath(Path path) {
        this.mStrokePath = path;
        invalidate();
    }

    public void setmStrokeType(CutoutStrokeTabEntity.StrokeType type) {
        this.mStrokeType = type;
        invalidate();
    }

    /** Outline width from the width slider (pixels). */
    public void setmStrokeWidth(int width) {
        this.mStrokeWidth = Math.max(0, width);
        invalidate();
    }

    /** Outline colour as "#RRGGBB" / "#AARRGGBB"; a text that is no colour is ignored. */
    public void setmStrokeColor(String color) {
        try {
            this.mStrokeColor = Color.parseColor(color);
            invalidate();
        } catch (Exception e) {
            // keeps the current colour
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas, getWidth(), getHeight());
    }

    private boolean hasOutline() {
        return mStrokePath != null && !mStrokePath.isEmpty()
                && mStrokeType != CutoutStrokeTabEntity.StrokeType.DEFAULT && mStrokeWidth > 0;
    }

    private boolean isPadded() {
        return mStrokeType == CutoutStrokeTabEntity.StrokeType.SOLID_PADDING
                || mStrokeType == CutoutStrokeTabEntity.StrokeType.DOT_PADDING;
    }

    private void drawContent(Canvas canvas, int width, int height) {
        if (hasOutline()) {
            int layer = canvas.saveLayer(0, 0, width, height, null);
            float gap = isPadded() ? mPadding : 0;
            // The stroke is centred on the path: half lies inside the shape, where the picture
            // covers it, so its full width is twice the visible part plus the gap.
            mStrokePaint.setColor(mStrokeColor);
            mStrokePaint.setStrokeWidth(2 * (mStrokeWidth + gap));
            boolean dotted = mStrokeType == CutoutStrokeTabEntity.StrokeType.DOT
                    || mStrokeType == CutoutStrokeTabEntity.StrokeType.DOT_PADDING;
            if (dotted) {
                float dash = Math.max(mStrokeWidth * 2, 6);
                // Round caps add half the stroke width to each end of a dash, so the gap allows for them.
                mStrokePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash + 2 * (mStrokeWidth + gap)}, 0));
            } else {
                mStrokePaint.setPathEffect(null);
            }
            canvas.drawPath(mStrokePath, mStrokePaint);
            // Clears the shape's inside and, for the padded styles, the gap ring around it.
            mClearPaint.setStrokeWidth(2 * gap);
            canvas.drawPath(mStrokePath, mClearPaint);
            canvas.restoreToCount(layer);
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            float left = (width - mBitmap.getWidth()) / 2f;
            float top = (height - mBitmap.getHeight()) / 2f;
            canvas.drawBitmap(mBitmap, left, top, mBitmapPaint);
        }
    }

    /**
     * Renders picture and outline, crops them to their bounds (inside the view) and saves the
     * result as a PNG in the cache; the path goes to onSuccess, a failure to onFail().
     */
    public void saveStrokedBitmap(ScannerUtils.OnSaveLinstener linstener) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0 || mBitmap == null || mBitmap.isRecycled()) {
            if (linstener != null) {
                linstener.onFail();
            }
            return;
        }
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(full), width, height);

        RectF bounds = new RectF((width - mBitmap.getWidth()) / 2f, (height - mBitmap.getHeight()) / 2f,
                (width + mBitmap.getWidth()) / 2f, (height + mBitmap.getHeight()) / 2f);
        if (hasOutline()) {
            RectF pathBounds = new RectF();
            mStrokePath.computeBounds(pathBounds, true);
            float out = mStrokeWidth + (isPadded() ? mPadding : 0);
            pathBounds.inset(-out, -out);
            bounds.union(pathBounds);
        }
        int left = Math.max(0, (int) Math.floor(bounds.left));
        int top = Math.max(0, (int) Math.floor(bounds.top));
        int right = Math.min(width, (int) Math.ceil(bounds.right));
        int bottom = Math.min(height, (int) Math.ceil(bounds.bottom));
        Bitmap result = full;
        if (right - left > 0 && bottom - top > 0 && (right - left < width || bottom - top < height)) {
            result = Bitmap.createBitmap(full, left, top, right - left, bottom - top);
        }
        ScannerUtils.saveImageToCache(getContext(), result, "", linstener);
    }
}
