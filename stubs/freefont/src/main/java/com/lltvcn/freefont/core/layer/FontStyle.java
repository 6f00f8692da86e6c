// Stand-in for com.lltvcn.freefont.core.layer.FontStyle (the free-font text library): the text
// styles; each ordinal equals the matching android.graphics.Typeface style constant.
package com.lltvcn.freefont.core.layer;

public enum FontStyle {
    Normal, Bold, Italic, Bold_Italic
}
