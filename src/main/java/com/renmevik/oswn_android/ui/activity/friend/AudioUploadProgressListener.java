/*
 * Stores the audio upload progress on the activity as a whole percent, so a fraction of 0.375
 * becomes 37.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import com.qiniu.android.storage.UpProgressHandler;

class AudioUploadProgressListener implements UpProgressHandler {
    private final AudioUploadTask task;

    AudioUploadProgressListener(AudioUploadTask task) {
        this.task = task;
    }

    @Override
    public void progress(String key, double percent) {
        task.callback.activity.uploadProgress = (int) (percent * 100.0);
    }
}
