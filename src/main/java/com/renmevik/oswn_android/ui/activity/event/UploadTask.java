/*
 * Uploads one local file to Qiniu for EventSignUpInfoActivity. Its final fields carry everything
 * the callbacks need: the activity whose views change, the local path, object key, upload token,
 * the domain used to build the file URL, and the name, size and type shown after success. run
 * first posts ShowLoadingRunnable to the UI thread. It then hands the file to QiniuUploader's
 * manager along with a completion handler, a progress handler and a cancellation signal, each
 * built around this task.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.qiniu.android.storage.UploadOptions;

import upload.QiniuUploader;

class UploadTask implements Runnable {
    final EventSignUpInfoActivity activity;
    final String filePath;
    /**
     * Object name in the bucket; after success the file URL is domain + "/" + key.
     */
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
        // Posted rather than called directly, so the dialog is shown on the UI thread while this
        // method keeps running on the executor.
        activity.runOnUiThread(new ShowLoadingRunnable(this));
        QiniuUploader.getUploadManager().put(filePath, key, token,
                new QiniuUploadCompleteHandler(this),
                new UploadOptions(null, null, false,
                        new QiniuProgressHandler(this), new QiniuCancellationChecker(this)));
    }

    /**
     * The same upload for the screen that shows and edits a sign-up (ShowAndEditSignUpInfoActivity):
     * it shows that screen's loading dialog on the UI thread, then uploads with Qiniu using key as
     * the object name.
     */
    static class EditUpload implements Runnable {
        /**
         * Same fields as the outer task, with localPath in place of filePath and the editing
         * screen as owner.
         */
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


            QiniuUploader.getUploadManager().put(localPath, key, token, new UploadCompleteHandler(this), new UploadOptions(null, null, false, new UploadProgressListener(this), new UploadCancelChecker(this)));
        }

        EditUpload(ShowAndEditSignUpInfoActivity activity, String localPath, String key, String token, String domain, String fileName, long fileSize, String fileType) {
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
}
