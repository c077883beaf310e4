/*
 * Runs on TaskExecutor to put the MP3 into storage under the activity's audioKey, using the token
 * from AudioTokenCallback, and wires in the completion and progress handlers.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.qiniu.android.storage.UploadOptions;

import upload.QiniuUploader;

class AudioUploadTask implements Runnable {
    final AudioTokenCallback callback;
    final QLTokenBean bean;

    AudioUploadTask(AudioTokenCallback callback, QLTokenBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * Passed as the upload's cancellation signal, so uploadActive is read live on each check.
     */
    private boolean isUploadActive() {
        return callback.activity.uploadActive;
    }

    @Override
    public void run() {
        QiniuUploader.getUploadManager().put(callback.filePath, callback.activity.audioKey, bean.getToken(),
        new AudioUploadCompletionHandler(this),
        new UploadOptions(null, null, false, new AudioUploadProgressListener(this),
        () -> this.isUploadActive()));
    }
}
