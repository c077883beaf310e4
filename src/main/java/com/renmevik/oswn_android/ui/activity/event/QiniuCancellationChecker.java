/*
 * Qiniu cancellation signal that always reports false, so an UploadTask's upload is never
 * cancelled through it.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.qiniu.android.storage.UpCancellationSignal;

class QiniuCancellationChecker implements UpCancellationSignal {
    final UploadTask uploadTask;

    QiniuCancellationChecker(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
