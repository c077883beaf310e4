/*
 * Cancellation signal for an EditUpload upload that always answers false, so uploads using it are
 * never cancelled through it.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancelChecker implements UpCancellationSignal {
    final UploadTask.EditUpload task;

    @Override
    public boolean isCancelled() {
        return false;
    }

    UploadCancelChecker(UploadTask.EditUpload task) {
        this.task = task;
    }
}
