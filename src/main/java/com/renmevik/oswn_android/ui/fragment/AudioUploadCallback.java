package com.renmevik.oswn_android.ui.fragment;

import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;

class AudioUploadCallback implements UpCompletionHandler {
    final AudioUploadTask task;

    AudioUploadCallback(AudioUploadTask task) {
        this.task = task;
    }

    @Override
    public void a(String key, ResponseInfo info, JSONObject response) {

        if (info.m()) {//上传成功
            ToastUtils.showToast("上传音频成功");
            task.callback.fragment.mRichEditor.a0();
            // The final URL is domain + "/" + audioUploadKey. The key is cleared afterwards, which
            // lets submitContent proceed.
            task.callback.fragment.mRichEditor.L(MediaUrlUtils.getFullUrl(task.token.getDomain() + "/" + task.callback.fragment.audioUploadKey));
            task.callback.fragment.audioUrl = task.token.getDomain() + "/" + task.callback.fragment.audioUploadKey;
            task.callback.fragment.audioUploadKey = null;
            task.callback.fragment.audioLocalPath = null;
            File file = new File(task.callback.localPath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            // Resets the pause flag so a restart via restartUpAudio is not cancelled immediately.
            task.callback.fragment.netDisconnected = false;
            ToastUtils.showToast("上传音频已暂停");
            if (task.callback.fragment.mRichEditor != null) {
                task.callback.fragment.mRichEditor.post(() -> showUploadError());
            }
        }
    }

    private void showUploadError() {
        task.callback.fragment.mRichEditor.setUpAudioError(task.callback.fragment.audioUploadProgress);
    }
}
