// Stand-in for the photo-picker library's PhotoManager (com.xiaopo.flying.poiphoto): reads the device's
// images from MediaStore.
package com.xiaopo.flying.poiphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.xiaopo.flying.poiphoto.datatype.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoManager {

    private final ContentResolver resolver;

    public PhotoManager(Context context) {
        this.resolver = context.getApplicationContext() != null
                ? context.getApplicationContext().getContentResolver() : context.getContentResolver();
    }

    /** Every image with a file path, newest first (by date added, then date modified). */
    public List<Photo> getAllPhoto() {
        List<Photo> photos = new ArrayList<>();
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DATE_MODIFIED
        };
        String order = MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, order);
            if (cursor == null) return photos;
            int dataCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int addedCol = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
            int modifiedCol = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
            while (cursor.moveToNext()) {
                String path = dataCol < 0 ? null : cursor.getString(dataCol);
                if (path == null || path.isEmpty()) continue;
                long added = addedCol < 0 ? 0 : cursor.getLong(addedCol);
                long modified = modifiedCol < 0 ? 0 : cursor.getLong(modifiedCol);
                photos.add(new Photo(path, added, modified));
            }
        } catch (SecurityException e) {
            // no permission to read the media store: no photos
        } finally {
            if (cursor != null) cursor.close();
        }
        return photos;
    }
}
