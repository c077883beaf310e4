/*
 * Posted to the UI thread by UploadRunnable to title and show the loading dialog before the upload
 * call.
 */
package com.renmevik.oswn_android.ui.activity.friend;

class ShowUploadingRunnable implements Runnable {
    private final UploadRunnable runnable;

    @Override
    public void run() {
        this.runnable.activity.loadingDialog.setTitle("上传中...");
        this.runnable.activity.loadingDialog.show();
    }

    ShowUploadingRunnable(UploadRunnable runnable) {
        this.runnable = runnable;
    }
}
