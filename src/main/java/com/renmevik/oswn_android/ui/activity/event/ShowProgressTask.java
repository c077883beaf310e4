/*
 * Runnable that shows the loading dialog of the activity held by an EditUpload upload task.
 */
package com.renmevik.oswn_android.ui.activity.event;

class ShowProgressTask implements Runnable {
    final UploadTask.EditUpload task;

    @Override
    public void run() {
        task.activity.loadingDialog.show();
    }

    ShowProgressTask(UploadTask.EditUpload task) {
        this.task = task;
    }
}
