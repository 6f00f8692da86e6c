package com.dorvetix.fengs.pintu;

/** Result of a puzzle save (FileUtils.savePuzzle): called on the caller's thread once the file is written or failed. */
public interface Callback {

    void onSuccess();

    void onFailed();
}
