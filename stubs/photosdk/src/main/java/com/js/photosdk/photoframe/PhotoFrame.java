// Stand-in for com.js.photosdk.photoframe.PhotoFrame (the app's local photo SDK): lays a frame
// picture (a PNG with a transparent middle, read from a file) over a photo and returns the result as
// one bitmap.
package com.js.photosdk.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class PhotoFrame {

    /** Frame type 1: the result takes the frame's size and the photo is stretched under it. */
    private static final int TYPE_FRAME_SIZE = 1;

    private final Context context;
    private final Bitmap photo;
    private int frameType;
    private String framePath;

    public PhotoFrame(Context context, Bitmap photo) {
        this.context = context;
        this.photo = photo;
    }

    /** 1 = the result has the frame's size; any other value keeps the photo's size. */
    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    /** File of the frame picture. */
    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    /** The photo with the frame drawn over it; the plain photo when the frame file can't be read. */
    public Bitmap combineFramePathRes() {
        if (photo == null || photo.isRecycled()) return null;
        Bitmap frame = framePath == null ? null : BitmapFactory.decodeFile(framePath);
        if (frame == null) return photo.copy(Bitmap.Config.ARGB_8888, true);
        int w = frameType == TYPE_FRAME_SIZE ? frame.getWidth() : photo.getWidth();
        int h = frameType == TYPE_FRAME_SIZE ? frame.getHeight() : photo.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Rect all = new Rect(0, 0, w, h);
        canvas.drawBitmap(photo, null, all, paint);
        canvas.drawBitmap(frame, null, all, paint);
        frame.recycle();
        return out;
    }
}
