/*
 * Runnables that start a resumable audio upload with the fragment's audio UploadManager. Each one
 * passes a completion handler, a progress handler, and a cancellation signal that reads the
 * fragment's network-down flag. The upload therefore stops when the connection drops and can be
 * restarted later under the same key. ManuscriptUpload does the same with
 * BaseEditManuscriptFragment's fields and handlers.
 */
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

    /**
     * The uploader polls this as its cancellation signal. It is true while onNetDisconnected has
     * set netDisconnected.
     */
    private boolean isUploadPaused() {
        return callback.fragment.netDisconnected;
    }

    @Override
    public void run() {
        // Needs audioUploadManager to exist. uploadAudio calls initAudioUploadManager before it
        // requests the token that leads here.
        callback.fragment.audioUploadManager.put(callback.localPath, callback.fragment.audioUploadKey,
                token.getToken(),
                new AudioUploadCallback(this),
                new UploadOptions(null, null, false,
                        new AudioUploadProgress(this),
                        this::isUploadPaused));
    }

    static class ManuscriptUpload implements Runnable {
        final AudioUploadCallback.ManuscriptTokenCallback callback;
        final QLTokenBean tokenBean;

        ManuscriptUpload(AudioUploadCallback.ManuscriptTokenCallback callback, QLTokenBean tokenBean) {
            this.callback = callback;
            this.tokenBean = tokenBean;
        }

        /**
         * Same cancellation rule as isUploadPaused, but it reads the manuscript fragment's
         * mNetDisconnected.
         */
        private boolean isUploading() {
            return callback.fragment.mNetDisconnected;
        }

        @Override
        public void run() {
            // Sends audioPath under mAudioResult, the key fixed by ManuscriptTokenCallback.
            callback.fragment.mAudioUploadManager.put(callback.audioPath, callback.fragment.mAudioResult, tokenBean.getToken(),
                    new AudioUploadListener(this), new UploadOptions(null, null, false,
                            new AudioUploadProgressListener(this), () -> isUploading()));
        }
    }
}
