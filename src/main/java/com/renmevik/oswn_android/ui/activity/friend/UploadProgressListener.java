/*
 * Progress handler for image and video uploads. Its callback does nothing, so their progress is
 * not shown.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressListener implements UpProgressHandler {
    private final UploadRunnable runnable;

    UploadProgressListener(UploadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void progress(String key, double percent) {
    }
}
