package com.dorvetix.fengs.pintu;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.xiaopo.flying.puzzle.PuzzleView;

import java.io.File;

/** Saving a finished puzzle. */
public class FileUtils {

    /**
     * Draws the puzzle (without the selection frame) into a bitmap, writes it to file in the
     * format its suffix names at the given quality, and announces the file to the gallery.
     * The callback hears onSuccess when the file was written, onFailed otherwise.
     */
    public static void savePuzzle(PuzzleView puzzleView, File file, int quality, Callback callback) {
        boolean ok = false;
        if (puzzleView != null && file != null && puzzleView.getWidth() > 0 && puzzleView.getHeight() > 0) {
            puzzleView.clearHandling();
            Bitmap bitmap = puzzleView.createBitmap();
            String path = file.getAbsolutePath();
            ok = FileUtil.saveImage(path, bitmap, FileUtil.getFileSuffix(path), quality);
            bitmap.recycle();
            if (ok) {
                MediaScannerConnection.scanFile(puzzleView.getContext().getApplicationContext(),
                        new String[]{path}, null, null);
            }
        }
        if (callback == null) {
            return;
        }
        if (ok) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }
}
