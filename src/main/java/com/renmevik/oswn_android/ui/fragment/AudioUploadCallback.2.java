package com.renmevik.oswn_android.ui.fragment;

import android.text.TextUtils;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;

import androidx.annotation.Nullable;

import json.GsonHelper;

import m2.TaskExecutor;

class AudioUploadCallback extends HttpCallback {
    final BaseEditManuscriptFragment fragment;
    final String audioPath;

    AudioUploadCallback(BaseEditManuscriptFragment fragment, String audioPath) {
        super();
        this.fragment = fragment;
        this.audioPath = audioPath;
    }

    @Override
    public void onSuccess(HttpRequest request, Object object) {
        // TokenResponseType keeps the nested generic type, so Gson can build QLTokenBean inside
        // the entity.
        BaseResponseEntity<QLTokenBean> responseEntity = GsonHelper.getInstance().o(object.toString(),
                new TokenResponseType(this).getType());
        QLTokenBean tokenBean = responseEntity.getDatas();
        // The object key is derived only while mAudioResult is empty, so a retry keeps the same
        // key. The uuid loses its hyphens and is lowercased, e.g. "AB-cd" becomes "abcd", and
        // ".mp3" is added unless it already ends in "mp3".
        if (TextUtils.isEmpty(fragment.mAudioResult)) {
            fragment.mAudioResult = tokenBean.getUuid().replace("-", "").toLowerCase();
            if (!fragment.mAudioResult.endsWith("mp3")) {
                fragment.addAudioSuffix(".mp3");
            }
            if (fragment.mRichEditor != null) {
                fragment.mRichEditor.L("aaa.mp3");
            }
        }
        // The upload itself runs on TaskExecutor, off the callback's thread.
        TaskExecutor.getInstance().execute(new AudioUploadTask(this, tokenBean));
    }

    @Override
    public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object object) {
        // Parent handling runs first, then the progress dialog is closed.
        super.onFailure(request, exception, object);
        fragment.dismissProgressDialog();
    }
}
