/*
 * Handles the upload-token response for audio. It parses the token, fixes the object key for this
 * audio once, and queues an AudioUploadTask on TaskExecutor. The key stays on the fragment until a
 * successful upload, so a restarted upload reuses it. A missing token or a failed request only
 * closes the progress dialog.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;

import upload.TaskExecutor;

import json.GsonHelper;

class AudioTokenCallback extends HttpCallback {
    final BaseEditFragment fragment;
    final String localPath;

    AudioTokenCallback(BaseEditFragment fragment, String localPath) {
        this.fragment = fragment;
        this.localPath = localPath;
    }

    @Override
    public void onSuccess(HttpRequest httpRequest, Object o) {
        BaseResponseEntity<QLTokenBean> entity =
                GsonHelper.getGson().fromJson(o.toString(), new AudioTokenType(this).getType());
        QLTokenBean token = entity.getDatas();
        if (token == null) {
            fragment.dismissProgress();
            return;
        }
        // A key is derived only on the first attempt. After a paused upload audioUploadKey is
        // still set, so the retry writes to the same object. The key is the uuid with dashes
        // removed, lowercased, plus ".mp3" unless it already ends in mp3.
        if (TextUtils.isEmpty(fragment.audioUploadKey)) {
            fragment.audioUploadKey = token.getUuid().replace("-", "").toLowerCase();
            if (!fragment.audioUploadKey.endsWith("mp3")) {
                fragment.audioUploadKey += ".mp3";
            }
            if (fragment.mRichEditor != null) {
                // Puts a placeholder audio entry in the editor while the upload runs. On success
                // AudioUploadCallback inserts the real URL.
                fragment.mRichEditor.insertAudio("aaa.mp3");
            }
        }
        // The upload runs off the HTTP callback thread.
        TaskExecutor.getInstance().execute(new AudioUploadTask(this, token));

    }

    @Override
    public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object o) {
        super.onFailure(httpRequest, e, o);
        fragment.dismissProgress();
    }
}
