// Stand-in for com.martin.poster.Model (the poster module bundled with the sticker fork): a poster
// made of photo layers with the template's cover image laid over them.
package com.martin.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class Model {

    private final Bitmap cover;
    private final List<Layer> layers = new ArrayList<>();
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public Model(Bitmap cover, List<Layer> layers) {
        this.cover = cover;
        if (layers != null) this.layers.addAll(layers);
    }

    public Bitmap getCover() {
        return cover;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    /** The top-most layer whose area holds (x, y), or null. */
    public Layer findLayer(float x, float y) {
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (layer.contains(x, y)) return layer;
        }
        return null;
    }

    /** Draws every layer, then the cover at its own size from the top-left corner. */
    public void draw(Canvas canvas) {
        if (cover == null || cover.isRecycled()) {
            drawLayers(canvas);
        } else {
            draw(canvas, cover.getWidth(), cover.getHeight());
        }
    }

    /** Draws every layer, then the cover stretched over width x height. */
    public void draw(Canvas canvas, int width, int height) {
        drawLayers(canvas);
        if (cover != null && !cover.isRecycled()) {
            canvas.drawBitmap(cover, null, new RectF(0, 0, width, height), coverPaint);
        }
    }

    private void drawLayers(Canvas canvas) {
        for (Layer layer : layers) {
            layer.draw(canvas);
        }
    }
}
