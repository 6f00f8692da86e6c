// Stand-in for the photo-picker library's Photo (com.xiaopo.flying.poiphoto.datatype): one image of the
// device's media store.
package com.xiaopo.flying.poiphoto.datatype;

public class Photo {

    private final String path;
    private final long dateAdded;
    private final long dateModified;

    public Photo(String path, long dateAdded, long dateModified) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
    }

    /** Local file path of the image. */
    public String getPath() {
        return path;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDateModified() {
        return dateModified;
    }
}
