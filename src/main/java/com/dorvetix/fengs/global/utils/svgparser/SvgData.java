package com.dorvetix.fengs.global.utils.svgparser;

import android.graphics.Path;

/** One shape of an SVG file, as a Path. */
public class SvgData {

    private final Path mPath;

    public SvgData(Path path) {
        this.mPath = path;
    }

    public Path getmPath() {
        return mPath;
    }
}
