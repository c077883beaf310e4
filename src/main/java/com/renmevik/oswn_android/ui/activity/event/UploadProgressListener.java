package com.renmevik.oswn_android.ui.activity.event;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * The callback is empty, so upload progress is not reported to the user.
 */
class UploadProgressListener implements UpProgressHandler {
    final UploadTask task;

    @Override
    public void progress(String key, double percent) {
    }

    UploadProgressListener(UploadTask task) {
        this.task = task;
    }
}
