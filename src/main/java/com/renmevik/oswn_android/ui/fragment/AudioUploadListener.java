/*
 * Handles the end of an audio upload. On success it inserts the uploaded audio into the rich
 * editor, records its URL and removes the local recording. On failure it shows a paused toast and
 * marks the editor's audio block as failed.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;

class AudioUploadListener implements UpCompletionHandler {
    final AudioUploadTask.ManuscriptUpload task;

    AudioUploadListener(AudioUploadTask.ManuscriptUpload task) {
        this.task = task;
    }

    @Override
    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
        if (responseInfo.isOK()) {
            ToastUtils.showToast("上传音频成功");
            task.callback.fragment.mRichEditor.setUpAudioSuccess();
            // The URL is built from mAudioResult before the next lines clear it; only the inserted
            // copy gets the https prefix, while mAudioUrl keeps the bare domain-and-key form.
            task.callback.fragment.mRichEditor.insertAudio(MediaUrlUtils.addHttpsPrefix(task.tokenBean.getDomain() + "/" + task.callback.fragment.mAudioResult));
            task.callback.fragment.mAudioUrl = task.tokenBean.getDomain() + "/" + task.callback.fragment.mAudioResult;
            task.callback.fragment.mAudioResult = null;
            task.callback.fragment.mPendingAudioPath = null;
            File file = new File(task.callback.audioPath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            task.callback.fragment.mNetDisconnected = false;
            ToastUtils.showToast("上传音频已暂停");
            if (task.callback.fragment.mRichEditor != null) {
                // Posted through the editor view so the error state is set from its message queue,
                // using the last percent that the progress listener stored in mAudioLength.
                task.callback.fragment.mRichEditor.post(this::showAudioError);
            }
        }
    }

    private void showAudioError() {
        task.callback.fragment.mRichEditor.setUpAudioError(task.callback.fragment.mAudioLength);
    }
}
