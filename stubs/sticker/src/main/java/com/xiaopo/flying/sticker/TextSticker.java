// Stand-in for the sticker library's TextSticker (com.xiaopo.flying.sticker): a sticker that lays out
// and draws a text with StaticLayout.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int padding;
    private final int maxTextWidth;
    private Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(28 * density);
        paint.setColor(Color.BLACK);
        padding = (int) (8 * density);
        maxTextWidth = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        resizeText();
    }

    public String getText() {
        return text;
    }

    /**
     * Unlike the library's TextSticker, where setText only stores the text and the caller must
     * call resizeText afterwards, this stub lays the text out again at once.
     */
    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        resizeText();
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        resizeText();
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** Lays the text out again (longest line, wrapped at 3/4 of the screen) and sizes the sticker to it. */
    public TextSticker resizeText() {
        float widest = 0;
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, paint.measureText(line));
        }
        int width = Math.max(1, Math.min((int) Math.ceil(widest), maxTextWidth));
        layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getDrawMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Width and height here follow the laid-out text plus padding. In the library, they are the
     * drawable's intrinsic size, and resizeText shrinks the text size to fit them.
     */
    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * padding;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /** The drawable is the background behind the text. */
    @Override
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        paint.setAlpha(alpha);
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public STtype getSTtype() {
        return STtype.TEXT;
    }
}
