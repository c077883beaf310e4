/*
 * Cancellation signal for image and video uploads. It answers false on every check, so those
 * uploads run to the end.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancelChecker implements UpCancellationSignal {
    private final UploadRunnable runnable;

    UploadCancelChecker(UploadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
