package com.dorvetix.fengs.global.utils.pictureselector;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.dorvetix.fengs.util.XDensityUtils;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * Crop step of the photo picker with a fixed aspect ratio (square frame): hands the picked
 * image to UCrop; the result comes back to the picker's fragment under the request code it
 * gives, and the picker stores the output as the media's cut path.
 */
public class ImageFileCropWithArEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        int size = XDensityUtils.getScreenWidth();
        UCrop.of(srcUri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(size, size)
                .start(fragment.requireActivity(), fragment, requestCode);
    }
}
