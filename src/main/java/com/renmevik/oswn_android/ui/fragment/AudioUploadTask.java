package com.renmevik.oswn_android.ui.fragment;

import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.qiniu.android.storage.UploadOptions;

class AudioUploadTask implements Runnable {
    final AudioTokenCallback callback;
    final QLTokenBean token;

    AudioUploadTask(AudioTokenCallback callback, QLTokenBean token) {
        this.callback = callback;
        this.token = token;
    }

    private boolean isUploadPaused() {
        return callback.fragment.netDisconnected;
    }

    @Override
    public void run() {
        // Uses the key chosen in AudioTokenCallback. Cancellation follows netDisconnected, so a
        // network drop pauses the upload.
        callback.fragment.audioUploadManager.h(callback.localPath, callback.fragment.audioUploadKey,
                token.getToken(),
                new AudioUploadCallback(this),
                new UploadOptions(null, null, false,
                        new AudioUploadProgress(this),
                        this::isUploadPaused));
    }


}
