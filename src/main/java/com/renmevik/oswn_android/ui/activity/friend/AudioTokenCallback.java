/*
 * Handles the token reply for an audio upload requested by uploadAudioFile. It parses the JSON
 * into a token bean, sets the activity's audioKey from the bean's UUID and runs AudioUploadTask
 * through TaskExecutor. That task and its handlers reach the activity and the MP3 path through
 * this callback.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import com.google.gson.Gson;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;

import androidx.annotation.Nullable;

import json.GsonHelper;

import upload.TaskExecutor;

class AudioTokenCallback extends HttpCallback {
    final FriendInformationEditActivity activity;
    final String filePath;

    AudioTokenCallback(FriendInformationEditActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(HttpRequest request, Object result) {
        Gson gson = GsonHelper.getGson();
        String response = result.toString();
        BaseResponseEntity<QLTokenBean> base = gson.fromJson(response, new QLTokenTypeToken(this).getType());
        QLTokenBean tokenBean = base.getDatas();
        // A reply without datas closes the dialog and uploads nothing.
        if (tokenBean == null) {
            activity.dismissProgressDialog();
            return;
        }
        // Example: the UUID A1B2-C3D4 becomes a1b2c3d4.mp3.
        activity.audioKey = tokenBean.getUuid().replace("-", "").toLowerCase();
        if (!activity.audioKey.endsWith("mp3")) {
            activity.audioKey = activity.audioKey + ".mp3";
        }
        TaskExecutor.getInstance().execute(new AudioUploadTask(this, tokenBean));
    }

    @Override
    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object result) {
        super.onFailure(request, exception, result);
        // The dialog is closed after the base handler has dealt with the error.
        activity.dismissProgressDialog();
    }
}
