// Stand-in for com.lltvcn.freefont.core.data.DrawData (the free-font text library): how an STextView
// draws its text, read from JSON with Gson: the layers, bottom first, plus letter spacing (width, in
// tenths of the text size) and extra line spacing (height, in fifths of a line).
package com.lltvcn.freefont.core.data;

import java.util.ArrayList;

public class DrawData {

    public ArrayList<LayerData> layers;
    public float width;
    public float height;
}
