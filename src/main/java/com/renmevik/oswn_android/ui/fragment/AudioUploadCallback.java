/*
 * Finishes an audio upload started by AudioUploadTask. It also holds ManuscriptTokenCallback, the
 * token handler for BaseEditManuscriptFragment's audio. On success complete() inserts the final
 * URL into the editor and stores it on the fragment, clears the pending key and local path, and
 * deletes the local file. On failure it shows the editor's error state with the last recorded
 * percentage. ManuscriptTokenCallback follows the same derive-key-once-then-queue order as
 * AudioTokenCallback, but keeps its key in mAudioResult and queues
 * AudioUploadTask.ManuscriptUpload.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;
import android.text.TextUtils;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import androidx.annotation.Nullable;
import json.GsonHelper;
import upload.TaskExecutor;

class AudioUploadCallback implements UpCompletionHandler {
    final AudioUploadTask task;

    AudioUploadCallback(AudioUploadTask task) {
        this.task = task;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {

        // A failure also covers a cancellation through AudioUploadTask.isUploadPaused, which
        // returns true while the network is down.
        if (info.isOK()) {//上传成功
            ToastUtils.showToast("上传音频成功");
            task.callback.fragment.mRichEditor.setUpAudioSuccess();
            // The URL is the token domain, "/" and the key, with an https prefix added for the
            // editor. audioUrl on the next line keeps it without the prefix.
            task.callback.fragment.mRichEditor.insertAudio(MediaUrlUtils.addHttpsPrefix(task.token.getDomain() + "/" + task.callback.fragment.audioUploadKey));
            task.callback.fragment.audioUrl = task.token.getDomain() + "/" + task.callback.fragment.audioUploadKey;
            // Clearing the key lets submitContent stop reporting an unfinished audio upload. It
            // also makes the next token response derive a fresh key.
            task.callback.fragment.audioUploadKey = null;
            task.callback.fragment.audioLocalPath = null;
            File file = new File(task.callback.localPath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            task.callback.fragment.netDisconnected = false;
            ToastUtils.showToast("上传音频已暂停");
            if (task.callback.fragment.mRichEditor != null) {
                // The error state is posted to the editor view. It shows the audioUploadProgress
                // last written by AudioUploadProgress.
                task.callback.fragment.mRichEditor.post(() -> showUploadError());
            }
        }
    }

    private void showUploadError() {
        task.callback.fragment.mRichEditor.setUpAudioError(task.callback.fragment.audioUploadProgress);
    }

    /**
     * Token handler for BaseEditManuscriptFragment audio uploads. audioPath is the file that
     * ManuscriptUpload sends.
     */
    static class ManuscriptTokenCallback extends HttpCallback {
        final BaseEditManuscriptFragment fragment;
        final String audioPath;

        ManuscriptTokenCallback(BaseEditManuscriptFragment fragment, String audioPath) {
            super();
            this.fragment = fragment;
            this.audioPath = audioPath;
        }

        @Override
        public void onSuccess(HttpRequest request, Object object) {
            BaseResponseEntity<QLTokenBean> responseEntity = GsonHelper.getGson().fromJson(object.toString(),
                    new TokenResponseType(this).getType());
            QLTokenBean tokenBean = responseEntity.getDatas();
            // A key is derived only while mAudioResult is empty, so retries keep the same object
            // key.
            if (TextUtils.isEmpty(fragment.mAudioResult)) {
                fragment.mAudioResult = tokenBean.getUuid().replace("-", "").toLowerCase();
                if (!fragment.mAudioResult.endsWith("mp3")) {
                    fragment.mAudioResult += ".mp3";
                }
                if (fragment.mRichEditor != null) {
                    fragment.mRichEditor.insertAudio("aaa.mp3");
                }
            }
            // The upload is queued on TaskExecutor rather than run on the callback thread.
            TaskExecutor.getInstance().execute(new AudioUploadTask.ManuscriptUpload(this, tokenBean));
        }

        @Override
        public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object object) {
            super.onFailure(request, exception, object);
            // A failed token request only closes the dialog. No upload is queued.
            fragment.dismissProgressDialog();
        }
    }
}
