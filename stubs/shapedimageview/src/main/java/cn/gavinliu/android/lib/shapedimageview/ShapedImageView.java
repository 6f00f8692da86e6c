/*
 * Stand-in for the ShapedImageView (gavinliu, app fork) API used by this app: an ImageView that
 * draws its picture clipped to a rounded rectangle (or a circle), inset by a stroke width; the
 * stroke band shows the background bitmap when one is set, else the stroke colour.
 * saveAsPhoto renders the shaped result into a new bitmap and hands it to the listener.
 */
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvetix.fengs.R;

public class ShapedImageView extends ImageView {

    public static final int SHAPE_MODE_ROUND_RECT = 1;
    public static final int SHAPE_MODE_CIRCLE = 2;

    public interface OnSaveListener {
        void onSaved(Bitmap bitmap);

        void onFailed(String message);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private final RectF outer = new RectF();
    private final RectF inner = new RectF();
    private int shapeMode;
    private float radius;
    private float strokeWidth;
    private int strokeColor;
    private Bitmap bgBitmap;

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
        shapeMode = ta.getInt(R.styleable.ShapedImageView_shape_mode, SHAPE_MODE_ROUND_RECT);
        radius = ta.getDimension(R.styleable.ShapedImageView_round_radius, 0);
        strokeWidth = ta.getDimension(R.styleable.ShapedImageView_stroke_width, 0);
        strokeColor = ta.getColor(R.styleable.ShapedImageView_stroke_color, Color.WHITE);
        ta.recycle();
    }

    /** Corner radius in pixels of the rounded-rectangle shape. */
    public void setShapeRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /** Width in pixels of the band around the picture. */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    /** A picture shown in the band around the image instead of the stroke colour (null: none). */
    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
        invalidate();
    }

    /** Renders the shaped picture at the view's size and passes it to listener. */
    public void saveAsPhoto(OnSaveListener listener) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            listener.onFailed("view has no size");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        listener.onSaved(bitmap);
    }

    private float cornerRadius(RectF r) {
        if (shapeMode == SHAPE_MODE_CIRCLE) {
            return Math.min(r.width(), r.height()) / 2f;
        }
        return Math.max(0f, Math.min(radius, Math.min(r.width(), r.height()) / 2f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap picture = pictureBitmap();
        if (picture == null) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth();
        int h = getHeight();
        if (shapeMode == SHAPE_MODE_CIRCLE) {
            float side = Math.min(w, h);
            outer.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        } else {
            outer.set(0, 0, w, h);
        }
        float outerRadius = cornerRadius(outer);

        // band around the picture: background bitmap or stroke colour
        if (strokeWidth > 0) {
            canvas.save();
            path.reset();
            path.addRoundRect(outer, outerRadius, outerRadius, Path.Direction.CW);
            canvas.clipPath(path);
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                drawCenterCrop(canvas, bgBitmap, outer);
            } else {
                paint.setColor(strokeColor);
                canvas.drawRect(outer, paint);
            }
            canvas.restore();
        }

        inner.set(outer.left + strokeWidth, outer.top + strokeWidth,
                outer.right - strokeWidth, outer.bottom - strokeWidth);
        if (inner.width() <= 0 || inner.height() <= 0) return;
        float innerRadius = shapeMode == SHAPE_MODE_CIRCLE ? cornerRadius(inner)
                : Math.max(0f, Math.min(outerRadius, Math.min(inner.width(), inner.height()) / 2f));
        canvas.save();
        path.reset();
        path.addRoundRect(inner, innerRadius, innerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        drawCenterCrop(canvas, picture, inner);
        canvas.restore();
    }

    private void drawCenterCrop(Canvas canvas, Bitmap bitmap, RectF dst) {
        float scale = Math.max(dst.width() / bitmap.getWidth(), dst.height() / bitmap.getHeight());
        float srcW = dst.width() / scale;
        float srcH = dst.height() / scale;
        int left = Math.round((bitmap.getWidth() - srcW) / 2f);
        int top = Math.round((bitmap.getHeight() - srcH) / 2f);
        Rect src = new Rect(left, top, Math.round(left + srcW), Math.round(top + srcH));
        paint.setColor(Color.BLACK);
        canvas.drawBitmap(bitmap, src, dst, paint);
    }

    private Bitmap pictureBitmap() {
        Drawable d = getDrawable();
        if (d == null) return null;
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            return b == null || b.isRecycled() ? null : b;
        }
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth();
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight();
        if (w <= 0 || h <= 0) return null;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        d.setBounds(0, 0, w, h);
        d.draw(c);
        return b;
    }
}
