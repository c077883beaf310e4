/*
 * Qiniu progress callback built around an UploadTask; its progress method has an empty body, so
 * percentages are not shown.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.qiniu.android.storage.UpProgressHandler;

class QiniuProgressHandler implements UpProgressHandler {
    final UploadTask uploadTask;

    QiniuProgressHandler(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void progress(String key, double percent) {

    }
}
