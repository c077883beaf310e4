/*
 * Shows the owning activity's loading dialog; UploadTask posts it with runOnUiThread because the
 * task itself runs through TaskExecutor.
 */
package com.renmevik.oswn_android.ui.activity.event;

class ShowLoadingRunnable implements Runnable {
    final UploadTask uploadTask;

    ShowLoadingRunnable(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {
        uploadTask.activity.mLoadingDialog.show();
    }
}
