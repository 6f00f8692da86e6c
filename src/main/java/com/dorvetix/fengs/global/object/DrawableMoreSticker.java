package com.dorvetix.fengs.global.object;

import android.graphics.drawable.Drawable;

import com.dorvetix.fengs.fengs.object.EntityTag;
import com.xiaopo.flying.sticker.DrawableSticker;

/**
 * A drawable sticker that can carry the tag it was rendered from, so an editable (tag) sticker
 * can be opened again and re-rendered with new text.
 */
public class DrawableMoreSticker extends DrawableSticker {
    private EntityTag mEntityTagBg;

    public DrawableMoreSticker(Drawable drawable) {
        super(drawable);
    }

    public EntityTag getmEntityTagBg() {
        return mEntityTagBg;
    }

    public void setmEntityTagBg(EntityTag entityTagBg) {
        this.mEntityTagBg = entityTagBg;
    }
}
