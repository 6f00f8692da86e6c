// Stand-in for com.js.photosdk.scrawl.DrawAttribute (the app's local photo SDK): the brush states
// the drawing board knows.
package com.js.photosdk.scrawl;

public class DrawAttribute {

    public enum DrawStatus {
        /** Paint: stamp the brush bitmaps (or a plain line in the brush colour) along the finger. */
        PEN_CRAYON,
        /** Rub out what was painted. */
        PEN_ERASER
    }
}
