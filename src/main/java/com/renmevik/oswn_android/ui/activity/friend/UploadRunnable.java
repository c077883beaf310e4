/*
 * Uploads one picked image or compressed video off the UI thread, started from startQiniuUpload.
 * It posts ShowUploadingRunnable first, then puts the file under fileKey with the token. The
 * completion, progress and cancel helpers get this object so they can reach its activity, domain
 * and type.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import upload.QiniuUploader;

class UploadRunnable implements Runnable {
    final FriendInformationEditActivity activity;
    final String filePath;
    final String fileKey;
    final String token;
    final String domain;
    /**
     * 1 marks an image and 2 a video.
     */
    final int type;

    @Override
    public void run() {
        this.activity.runOnUiThread(new ShowUploadingRunnable(this));
        UploadManager uploadManager = QiniuUploader.getUploadManager();
        UploadCompletionHandler completionHandler = new UploadCompletionHandler(this);
        uploadManager.put(filePath, fileKey, token, completionHandler,
        new UploadOptions(null, null, false, new UploadProgressListener(this),
        new UploadCancelChecker(this)));
    }

    UploadRunnable(FriendInformationEditActivity activity, String filePath, String fileKey, String token, String domain, int type) {
        this.activity = activity;
        this.filePath = filePath;
        this.fileKey = fileKey;
        this.token = token;
        this.domain = domain;
        this.type = type;
    }
}
