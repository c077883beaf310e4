/*
 * Progress callback for an EditUpload upload that ignores every update, so no upload percentage
 * reaches the screen.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressListener implements UpProgressHandler {
    final UploadTask.EditUpload task;

    @Override
    public void progress(String key, double percent) {
    }

    UploadProgressListener(UploadTask.EditUpload task) {
        this.task = task;
    }
}
