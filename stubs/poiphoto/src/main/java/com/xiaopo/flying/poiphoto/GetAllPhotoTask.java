// Stand-in for the photo-picker library's GetAllPhotoTask (com.xiaopo.flying.poiphoto): loads every
// image off the main thread; callers override onPostExecute to receive the list.
package com.xiaopo.flying.poiphoto;

import android.os.AsyncTask;

import com.xiaopo.flying.poiphoto.datatype.Photo;

import java.util.ArrayList;
import java.util.List;

public class GetAllPhotoTask extends AsyncTask<PhotoManager, Integer, List<Photo>> {

    @Override
    protected List<Photo> doInBackground(PhotoManager... managers) {
        if (managers == null || managers.length == 0 || managers[0] == null) return new ArrayList<>();
        return managers[0].getAllPhoto();
    }

    @Override
    protected void onPostExecute(List<Photo> photos) {
        super.onPostExecute(photos);
    }
}
