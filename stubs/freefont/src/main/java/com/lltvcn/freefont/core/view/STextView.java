// Stand-in for com.lltvcn.freefont.core.view.STextView (the free-font text library): a TextView that
// draws its text once per DrawData layer (fill colour, outline, shadow, picture fill), bottom layer
// first, and applies the data's letter and line spacing. Without layers it draws like a TextView.
package com.lltvcn.freefont.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.data.LayerData;

import java.io.File;

public class STextView extends TextView {

    private DrawData data;
    private String localSourcePath;

    public STextView(Context context) {
        super(context);
    }

    public STextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public STextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Folder that picture names in the layers are read from. */
    public void setLocalSourcePath(String path) {
        localSourcePath = path;
        invalidate();
    }

    /** Sets the layers and spacing to draw with (null = plain TextView drawing). */
    public void setData(DrawData data) {
        this.data = data;
        if (data != null) {
            setLetterSpacing(data.width * 0.1f);
            setLineSpacing(0f, 1f + data.height * 0.2f);
        } else {
            setLetterSpacing(0f);
            setLineSpacing(0f, 1f);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (data == null || data.layers == null || data.layers.isEmpty() || layout == null
                || TextUtils.isEmpty(getText())) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        int savedColor = paint.getColor();
        Paint.Style savedStyle = paint.getStyle();
        float savedStroke = paint.getStrokeWidth();
        Shader savedShader = paint.getShader();

        int save = canvas.save();
        canvas.clipRect(getScrollX() + getPaddingLeft(), getScrollY() + getPaddingTop(),
                getScrollX() + getWidth() - getPaddingRight(), getScrollY() + getHeight() - getPaddingBottom());
        canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
        for (LayerData layer : data.layers) {
            if (layer == null) continue;
            paint.setColor(parseColor(layer.color, getCurrentTextColor()));
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(null);
            paint.clearShadowLayer();
            float dx = layer.dx;
            float dy = layer.dy;
            switch (layer.type) {
                case LayerData.TYPE_STROKE:
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeWidth(layer.stroke > 0 ? layer.stroke : Math.max(1f, paint.getTextSize() / 12f));
                    break;
                case LayerData.TYPE_SHADOW:
                    paint.setShadowLayer(Math.max(0.1f, layer.radius), dx, dy,
                            parseColor(layer.color, Color.argb(128, 0, 0, 0)));
                    dx = 0;
                    dy = 0;
                    break;
                case LayerData.TYPE_IMAGE:
                    Bitmap picture = loadPicture(layer.img);
                    if (picture != null) {
                        paint.setColor(Color.BLACK);
                        paint.setShader(new BitmapShader(picture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    }
                    break;
                default:
                    break;
            }
            canvas.save();
            canvas.translate(dx, dy);
            layout.draw(canvas);
            canvas.restore();
        }
        canvas.restoreToCount(save);

        paint.clearShadowLayer();
        paint.setShader(savedShader);
        paint.setStrokeWidth(savedStroke);
        paint.setStyle(savedStyle);
        paint.setColor(savedColor);
    }

    private Bitmap loadPicture(String img) {
        if (TextUtils.isEmpty(img)) return null;
        File file = new File(img);
        if (!file.isFile() && localSourcePath != null) file = new File(localSourcePath, img);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) return fallback;
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
