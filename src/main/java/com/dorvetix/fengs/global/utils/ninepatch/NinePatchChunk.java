package com.dorvetix.fengs.global.utils.ninepatch;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the compiled nine-patch chunk that Bitmap.getNinePatchChunk() returns (the platform's
 * Res_png_9patch layout, native byte order): stretch divisions, content paddings and colours.
 */
public class NinePatchChunk {

    private final Rect mPaddings = new Rect();
    private int[] mDivX;
    private int[] mDivY;
    private int[] mColor;

    /** Parses the chunk; null when it is not a nine-patch chunk. */
    public static NinePatchChunk deserialize(byte[] data) {
        if (data == null || data.length < 32) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        byte wasSerialized = byteBuffer.get();
        if (wasSerialized == 0) {
            return null;
        }
        NinePatchChunk chunk = new NinePatchChunk();
        int numXDivs = byteBuffer.get() & 0xff;
        int numYDivs = byteBuffer.get() & 0xff;
        int numColors = byteBuffer.get() & 0xff;
        if (data.length < 32 + 4 * (numXDivs + numYDivs + numColors)) {
            return null;
        }
        chunk.mDivX = new int[numXDivs];
        chunk.mDivY = new int[numYDivs];
        chunk.mColor = new int[numColors];

        byteBuffer.getInt(); // xDivs offset
        byteBuffer.getInt(); // yDivs offset

        chunk.mPaddings.left = byteBuffer.getInt();
        chunk.mPaddings.right = byteBuffer.getInt();
        chunk.mPaddings.top = byteBuffer.getInt();
        chunk.mPaddings.bottom = byteBuffer.getInt();

        byteBuffer.getInt(); // colors offset

        readIntArray(chunk.mDivX, byteBuffer);
        readIntArray(chunk.mDivY, byteBuffer);
        readIntArray(chunk.mColor, byteBuffer);
        return chunk;
    }

    private static void readIntArray(int[] data, ByteBuffer buffer) {
        for (int i = 0; i < data.length; ++i) {
            data[i] = buffer.getInt();
        }
    }

    /** The content paddings (left, top, right, bottom in px). */
    public Rect getmPaddings() {
        return mPaddings;
    }
}
