// Stand-in for com.js.photosdk.operate.FreefontTextObject (the app's local photo SDK): a text item on
// an OperateView. It shows the picture the text editor rendered (textBitmapPath) when that file
// exists; otherwise commit() renders the text itself with the set size, colour, typeface, style,
// lines, spacing, alignment and vertical layout.
package com.js.photosdk.operate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.File;

public class FreefontTextObject extends ImageObject {

    private static final int DEFAULT_TEXT_SIZE = 60;
    private static final int ALIGN_LEFT = 2;
    private static final int ALIGN_RIGHT = 3;
    private static final int VERTICAL = 1;

    private String text;
    private String textBitmapPath;
    private int textSize = DEFAULT_TEXT_SIZE;
    private String fontFile;
    private Typeface customTypeface;
    private boolean underline;
    private boolean thruline;
    private String fontStyle = "Normal";
    private float wSpace;
    private float rSpace;
    private int vertical;
    private String drawDataJson;
    private int color = 0xFF000000;
    private boolean bold;
    private boolean mutilLine;
    private int align;

    public FreefontTextObject(String text, String textBitmapPath, float centerX, float centerY) {
        super(null, centerX, centerY, ObjectType.TEXT);
        this.text = text == null ? "" : text;
        this.textBitmapPath = textBitmapPath;
        commit();
    }

    /** Renders the item again after its properties changed. */
    public void commit() {
        Bitmap picture = null;
        if (textBitmapPath != null && new File(textBitmapPath).isFile()) {
            picture = BitmapFactory.decodeFile(textBitmapPath);
        }
        srcBm = picture != null ? picture : renderText();
    }

    private Bitmap renderText() {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        int style = styleOf(fontStyle);
        Typeface base = customTypeface != null ? customTypeface : Typeface.DEFAULT;
        paint.setTypeface(Typeface.create(base, style));
        paint.setFakeBoldText(bold && (style & Typeface.BOLD) == 0);
        if ((style & Typeface.ITALIC) != 0 && !paint.getTypeface().isItalic()) paint.setTextSkewX(-0.25f);
        paint.setUnderlineText(underline);
        paint.setStrikeThruText(thruline);
        paint.setLetterSpacing(wSpace * 0.1f);

        String shown = vertical == VERTICAL ? verticalText(text) : text;
        if (!mutilLine && vertical != VERTICAL) shown = shown.replace('\n', ' ');
        if (shown.isEmpty()) shown = " ";

        int width = 1;
        for (String line : shown.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(Layout.getDesiredWidth(line, paint)));
        }
        Layout.Alignment alignment = align == ALIGN_LEFT ? Layout.Alignment.ALIGN_NORMAL
                : align == ALIGN_RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        StaticLayout layout = StaticLayout.Builder.obtain(shown, 0, shown.length(), paint, width)
                .setAlignment(alignment)
                .setLineSpacing(0f, 1f + rSpace * 0.2f)
                .setIncludePad(true)
                .build();
        int pad = Math.max(2, textSize / 10);
        Bitmap out = Bitmap.createBitmap(width + 2 * pad, Math.max(1, layout.getHeight()) + 2 * pad,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.translate(pad, pad);
        layout.draw(canvas);
        return out;
    }

    private static String verticalText(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\n') continue;
            if (b.length() > 0) b.append('\n');
            b.append(c);
        }
        return b.toString();
    }

    /** Typeface style of a FontStyle name: Normal, Bold, Italic, Bold_Italic. */
    private static int styleOf(String name) {
        if ("Bold".equals(name)) return Typeface.BOLD;
        if ("Italic".equals(name)) return Typeface.ITALIC;
        if ("Bold_Italic".equals(name)) return Typeface.BOLD_ITALIC;
        return Typeface.NORMAL;
    }

    public String getText() {
        return text;
    }

    public String getTextBitmapPath() {
        return textBitmapPath;
    }

    public void setTextBitmapPath(String textBitmapPath) {
        this.textBitmapPath = textBitmapPath;
    }

    /** Centre x in view pixels. */
    public int getX() {
        return Math.round(position.x);
    }

    public void setX(int x) {
        position.x = x;
    }

    /** Centre y in view pixels. */
    public int getY() {
        return Math.round(position.y);
    }

    /** Shown width in view pixels (picture width times scale). */
    public int getWidth() {
        return Math.round(bitmapWidth() * scale);
    }

    public int getTextSize() {
        return textSize;
    }

    /** Text size in pixels. */
    public void setTextSize(int textSize) {
        if (textSize > 0) this.textSize = textSize;
    }

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public Typeface getCustomTypeface() {
        return customTypeface;
    }

    public void setCustomTypeface(Typeface customTypeface) {
        this.customTypeface = customTypeface;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean isThruline() {
        return thruline;
    }

    public void setThruline(boolean thruline) {
        this.thruline = thruline;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    /** Letter spacing, in tenths of the text size. */
    public float getwSpace() {
        return wSpace;
    }

    public void setwSpace(float wSpace) {
        this.wSpace = wSpace;
    }

    /** Extra line spacing, in fifths of a line. */
    public float getrSpace() {
        return rSpace;
    }

    public void setrSpace(float rSpace) {
        this.rSpace = rSpace;
    }

    /** 1 = one character per line (vertical writing). */
    public int getVertical() {
        return vertical;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    public String getDrawDataJson() {
        return drawDataJson;
    }

    public void setDrawDataJson(String drawDataJson) {
        this.drawDataJson = drawDataJson;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    /** Keeps the text's line breaks (a block of several lines). */
    public void setMutilLine(boolean mutilLine) {
        this.mutilLine = mutilLine;
    }

    /** 2 = left, 3 = right, anything else = centred. */
    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }
}
