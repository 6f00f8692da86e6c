/*
 * Plain value holder with no logic beyond defaults: every field has a getter and setter, and only
 * setFontStyle alters what it is given. It implements Serializable and every field is a primitive
 * or a String, so a whole object can go into an Intent or Bundle as one extra. The rendered text
 * travels as a file path rather than as a Bitmap.
 */
package com.dorvetix.fengs.ppword.object;

import android.graphics.Color;
import android.view.View;

import com.dorvetix.fengs.util.XDensityUtils;

import java.io.Serializable;

/**
 * One styled text item passed between the text editor (PhotoForTextActivity) and the canvas
 * that places it: content, colour, size (px), alignment (View.TEXT_ALIGNMENT_*), font file and
 * style (a FontStyle name), decorations, spacing, vertical mode, the FreeText DrawData JSON, the
 * rendered bitmap and, for an item already on the canvas, its position, rotation and scale.
 */
public class CustomTextObject implements Serializable {
    /**
     * Starts true. Nothing in this class changes it, so the sender must call setNew(false) for an
     * item that is not new.
     */
    private boolean isNew = true;
    private String text;
    private int color = Color.WHITE;
    /**
     * The default is computed when the object is built, so sp2px uses the screen settings at that
     * moment. For example, 24 sp is 72 px at density 3 with the default font scale.
     */
    private int size = XDensityUtils.sp2px(24);
    private int align = View.TEXT_ALIGNMENT_CENTER;
    private String fontFile;
    /**
     * Starts as "Normal", and setFontStyle keeps it non-empty.
     */
    private String fontStyle = "Normal";
    private boolean thruline;
    private boolean underline;
    private float rSpace;
    private float wSpace;
    /** 0 unchanged, 1 switch to vertical, 2 switch back to horizontal. */
    private int vertical;
    private boolean multiLine;
    private String drawDataJson;
    /**
     * Path to the rendered image file; null until one is set.
     */
    private String textBitmapPath;
    private int x;
    private int y;
    private float mRotation;
    /**
     * Starts at 1 so a new item is drawn at its own size; x, y and mRotation start at 0.
     */
    private float mScale = 1f;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        // A null or empty style becomes "Normal", so getFontStyle never returns null or empty.
        this.fontStyle = fontStyle == null || fontStyle.isEmpty() ? "Normal" : fontStyle;
    }

    public boolean isThruline() {
        return thruline;
    }

    public void setThruline(boolean thruline) {
        this.thruline = thruline;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public float getrSpace() {
        return rSpace;
    }

    public void setrSpace(float rSpace) {
        this.rSpace = rSpace;
    }

    public float getwSpace() {
        return wSpace;
    }

    public void setwSpace(float wSpace) {
        this.wSpace = wSpace;
    }

    public int getVertical() {
        return vertical;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }

    public String getDrawDataJson() {
        return drawDataJson;
    }

    public void setDrawDataJson(String drawDataJson) {
        this.drawDataJson = drawDataJson;
    }

    public String getTextBitmapPath() {
        return textBitmapPath;
    }

    public void setTextBitmapPath(String textBitmapPath) {
        this.textBitmapPath = textBitmapPath;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public float getmRotation() {
        return mRotation;
    }

    public void setmRotation(float mRotation) {
        this.mRotation = mRotation;
    }

    public float getmScale() {
        return mScale;
    }

    public void setmScale(float mScale) {
        this.mScale = mScale;
    }
}
