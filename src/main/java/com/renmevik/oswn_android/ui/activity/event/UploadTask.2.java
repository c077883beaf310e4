package com.renmevik.oswn_android.ui.activity.event;

import com.qiniu.android.storage.UploadOptions;

import executor.QiniuUploader;

/**
 * Runs on the executor thread. It shows the loading dialog on the UI thread, then uploads with
 * Qiniu using key as the object name.
 */
class UploadTask implements Runnable {
    final ShowAndEditSignUpInfoActivity activity;
    final String localPath;
    final String key;
    final String token;
    final String domain;
    final String fileName;
    final long fileSize;
    final String fileType;

    @Override
    public void run() {
        activity.runOnUiThread(new ShowProgressTask(this));


        QiniuUploader.getInstance().upload(localPath, key, token, new UploadCompleteHandler(this), new UploadOptions(null, null, false, new UploadProgressListener(this), new UploadCancelChecker(this)));
    }

    UploadTask(ShowAndEditSignUpInfoActivity activity, String localPath, String key, String token, String domain, String fileName, long fileSize, String fileType) {
        this.activity = activity;
        this.localPath = localPath;
        this.key = key;
        this.token = token;
        this.domain = domain;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
    }
}
