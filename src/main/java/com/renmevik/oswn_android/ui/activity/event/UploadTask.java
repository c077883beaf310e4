package com.renmevik.oswn_android.ui.activity.event;

import com.qiniu.android.storage.UploadOptions;

import tasks.QiniuUploader;

/**
 * Runs the upload on a TaskExecutor thread. The key is used as the storage key, and the activity
 * is held until the upload completes.
 */
class UploadTask implements Runnable {
    final EventSignUpInfoActivity activity;
    final String filePath;
    final String key;
    final String token;
    final String domain;
    final String fileName;
    final long fileSize;
    final String fileType;

    UploadTask(EventSignUpInfoActivity activity, String filePath, String key, String token,
            String domain, String fileName, long fileSize, String fileType) {
        this.activity = activity;
        this.filePath = filePath;
        this.key = key;
        this.token = token;
        this.domain = domain;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
    }

    @Override
    public void run() {
        // The loading dialog must be shown on the UI thread.
        activity.runOnUiThread(new ShowLoadingRunnable(this));
        QiniuUploader.getInstance().put(filePath, key, token,
                new QiniuUploadCompleteHandler(this),
                new UploadOptions(null, null, false,
                        new QiniuProgressHandler(this), new QiniuCancellationChecker(this)));
    }
}
