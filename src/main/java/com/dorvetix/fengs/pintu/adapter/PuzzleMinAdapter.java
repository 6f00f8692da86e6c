package com.dorvetix.fengs.pintu.adapter;

import com.dorvetix.fengs.R;

/** The layout picker with small previews, for the editor's bottom panel. */
public class PuzzleMinAdapter extends PuzzleAdapter {

    public PuzzleMinAdapter() {
        super(R.layout.item_puzzle_min);
    }
}
