/*
 * Reports audio upload progress as a whole percentage. The value is stored on the fragment and
 * shown in the editor's audio element.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.qiniu.android.storage.UpProgressHandler;

class AudioUploadProgress implements UpProgressHandler {
    final AudioUploadTask task;

    AudioUploadProgress(AudioUploadTask task) {
        this.task = task;
    }

    @Override
    public void progress(String key, double percent) {
        // Stored so that AudioUploadCallback can show the same percentage on failure. A fraction
        // of 0.42 becomes 42.
        task.callback.fragment.audioUploadProgress = (int) (percent * 100);
        if (task.callback.fragment.mRichEditor != null) {
            task.callback.fragment.mRichEditor.setUpAudioIng(task.callback.fragment.audioUploadProgress);
        }
    }
}
