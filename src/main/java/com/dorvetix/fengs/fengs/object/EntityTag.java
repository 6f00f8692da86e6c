package com.dorvetix.fengs.fengs.object;

/**
 * Text settings of a tag (bubble) background, read with Gson from a tag dressup's org_generalattr
 * and written back to it after an edit: the text, its colour ("#RRGGBB"), size in sp, the longest
 * text allowed and its gravity inside the bubble. org_cover is the bubble image's address and
 * coverPath its cached file.
 */
public class EntityTag {
    private String text;
    private String textColor;
    private float textSize;
    private int maxLength;
    private int textAlign;
    private String org_cover;
    private String coverPath;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public String getOrg_cover() {
        return org_cover;
    }

    public void setOrg_cover(String org_cover) {
        this.org_cover = org_cover;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
