/*
 * Mirrors audio upload progress into the fragment: the fraction is stored in mAudioLength as a
 * truncated percent, which the failure path later reuses, and is shown in the editor when one
 * exists.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.qiniu.android.storage.UpProgressHandler;

class AudioUploadProgressListener implements UpProgressHandler {
    final AudioUploadTask.ManuscriptUpload task;

    AudioUploadProgressListener(AudioUploadTask.ManuscriptUpload task) {
        this.task = task;
    }

    @Override
    public void progress(String s, double v) {
        task.callback.fragment.mAudioLength = (int) (v * 100);
        if (task.callback.fragment.mRichEditor != null) {
            task.callback.fragment.mRichEditor.setUpAudioIng(task.callback.fragment.mAudioLength);
        }
    }
}
