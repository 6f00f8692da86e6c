/*
 * Declares uploadFile, taking a list of java.io.File objects and an Integer type.
 */
package com.dorvetix.fengs.mvp.presenter;

import java.io.File;
import java.util.List;

/**
 * 上传文件（头像）
 */
public interface UploadHeadPresenter {

    void uploadFile(List<File> files, Integer type);
}
