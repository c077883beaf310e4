/*
 * Completes the audio upload run by AudioUploadTask. On success it saves the public URL as the
 * audio item's answer and switches the item's icons to the playable state. On failure it clears
 * uploadActive. The loading dialog is dismissed either way.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.view.View;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class AudioUploadCompletionHandler implements UpCompletionHandler {
    private final AudioUploadTask task;

    AudioUploadCompletionHandler(AudioUploadTask task) {
        this.task = task;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        FriendInformationEditActivity activity = this.task.callback.activity;
        if (info.isOK()) {
            // Example: domain d and key k.mp3 give d/k.mp3.
            activity.audioUrl = this.task.bean.getDomain() + "/" + activity.audioKey;
            // audioSourcePath holds the item key from onUploadAudio.
            activity.answers.put(activity.audioSourcePath, activity.audioUrl);
            activity.audioView.setImageResource(R.mipmap.img_friend_audio_play);
            activity.audioRemoveView.setVisibility(View.VISIBLE);
            ToastUtils.showToast("音频上传成功");
        } else {
            activity.uploadActive = false;
            ToastUtils.showToast("上传音频失败，请重新上传");
        }

        activity.loadingDialog.dismiss();
    }
}
