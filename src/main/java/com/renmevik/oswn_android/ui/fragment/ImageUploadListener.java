/*
 * Finishes one image upload. Success drops the key from both tracking maps and hands the editor
 * the domain-plus-key URL. Failure marks the key in mUploadingMap and posts the editor's failed
 * state.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class ImageUploadListener implements UpCompletionHandler {
    final QuoteUploadTask task;

    ImageUploadListener(QuoteUploadTask task) {
        this.task = task;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
        if (responseInfo.isOK()) {
            task.fragment.mUploadingMap.remove(key);
            task.fragment.mProcessingMap.remove(key);
            task.fragment.mRichEditor.setImageUploaded(key, task.domain + "/" + key);
        } else {
            boolean isUploaded = task.fragment.mUploadingMap.get(key);
            // The lambda handed to UploadOptions in QuoteUploadTask reads this entry.
            task.fragment.mUploadingMap.put(key, true);
            // Posted to the editor view rather than called here, so the editor change runs on the
            // view's queue.
            task.fragment.mRichEditor.post(new ImageInsertRunnable(this, key));
        }
    }
}
