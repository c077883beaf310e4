/*
 * Starts one image upload when run, sending the file under its key and token with listeners that
 * report progress and completion to the fragment; domain is kept for the listener to build the
 * final URL.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

class QuoteUploadTask implements Runnable {
    final BaseEditManuscriptFragment fragment;
    final UploadManager uploader;
    final String filePath;
    final String key;
    final String token;
    final String domain;

    QuoteUploadTask(BaseEditManuscriptFragment fragment, UploadManager uploader, String filePath, String key, String token, String domain) {
        this.fragment = fragment;
        this.uploader = uploader;
        this.filePath = filePath;
        this.key = key;
        this.token = token;
        this.domain = domain;
    }

    /**
     * A true result means the upload should stop: the lambda passed as the options' cancellation
     * signal calls this, so a key set to true in mUploadingMap cancels it.
     */
    private boolean isImageUploaded(String key) {
        return fragment.mUploadingMap.get(key);
    }

    @Override
    public void run() {
        uploader.put(filePath, key, token, new ImageUploadListener(this), new UploadOptions(null, null, false, new ImageUploadProgressListener(this),
                () -> isImageUploaded(key)));
    }
}
