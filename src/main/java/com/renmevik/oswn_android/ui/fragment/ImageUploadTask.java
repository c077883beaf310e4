/*
 * Runnable queued on TaskExecutor that uploads one image file under its key with the given manager
 * and token. It wires ImageUploadCallback for completion, ImageUploadProgress for progress, and
 * the fragment's imageUploadingMap as the cancellation signal.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

class ImageUploadTask implements Runnable {
    final BaseEditFragment fragment;
    final UploadManager uploadManager;
    final String filePath;
    final String key;
    final String token;
    final String domain;

    ImageUploadTask(BaseEditFragment fragment, UploadManager uploadManager, String filePath, String key, String token, String domain) {
        this.fragment = fragment;
        this.uploadManager = uploadManager;
        this.filePath = filePath;
        this.key = key;
        this.token = token;
        this.domain = domain;
    }

    private boolean isImageCanceled(String key) {
        // True once the user deletes the image during its upload. The key must already have an
        // entry, which uploadSelectedMedia and onFailedImageAction add before queuing.
        return fragment.imageUploadingMap.get(key);
    }

    @Override
    public void run() {
        uploadManager.put(filePath,
                key,
                token,
                new ImageUploadCallback(this),
                new UploadOptions(null, null, false,
                        new ImageUploadProgress(this),
                        () -> isImageCanceled(key)));
    }
}
