/*
 * Completes one image upload. On success the key leaves both tracking maps and the editor gets
 * domain/key as the image URL. On failure or cancellation the key is flagged and the failed state
 * is posted to the editor view.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class ImageUploadCallback implements UpCompletionHandler {
    final ImageUploadTask task;

    ImageUploadCallback(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {//上传成功
            // Removing the key from pendingImageKeys lets hasNoPendingUploads pass once every
            // image is done.
            task.fragment.imageUploadingMap.remove(key);
            task.fragment.pendingImageKeys.remove(key);
            task.fragment.mRichEditor.setImageUploaded(key, task.domain + "/" + key);
        } else {//上传失败
            boolean canceled = task.fragment.imageUploadingMap.get(key);
            // The key stays flagged true until a retry moves the image to a new key.
            task.fragment.imageUploadingMap.put(key, true);
            task.fragment.mRichEditor.post(new MarkImageFailedTask(this, key));
        }
    }
}
