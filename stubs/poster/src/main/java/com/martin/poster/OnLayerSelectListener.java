// Stand-in for com.martin.poster.OnLayerSelectListener (the poster module bundled with the sticker
// fork): told when a poster layer is touched, double-tapped, or loses the selection.
package com.martin.poster;

public interface OnLayerSelectListener {

    void onSelected(Layer layer);

    /** The selected layer lost the selection (a touch outside every layer). */
    void dismiss(Layer layer);

    void onDoubleClick(Layer layer);
}
