// Stand-in for com.lltvcn.freefont.core.data.LayerData (the free-font text library): one drawing
// pass of an STextView's text, read from JSON with Gson.
//   type 0 = fill (colour, or the view's text colour when none is given)
//   type 1 = outline (colour, stroke width in pixels)
//   type 2 = shadow (colour, blur radius, dx/dy offset in pixels)
//   type 3 = picture fill (img: a file name in the view's local source folder, or a full path)
// dx/dy also shift any other layer.
package com.lltvcn.freefont.core.data;

public class LayerData {

    public static final int TYPE_FILL = 0;
    public static final int TYPE_STROKE = 1;
    public static final int TYPE_SHADOW = 2;
    public static final int TYPE_IMAGE = 3;

    public int type;
    public String color;
    public float stroke;
    public float radius;
    public float dx;
    public float dy;
    public String img;
}
