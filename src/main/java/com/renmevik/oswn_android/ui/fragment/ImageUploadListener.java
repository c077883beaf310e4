package com.renmevik.oswn_android.ui.fragment;

import com.qiniu.android.http.l_2;
import com.qiniu.android.storage.i_2;

import org.json.JSONObject;

class ImageUploadListener implements i_2 {
    final QuoteUploadTask task;

    ImageUploadListener(QuoteUploadTask task) {
        this.task = task;
    }

    @Override
    public void a(String key, l_2 responseInfo, JSONObject jsonObject) {
        // On success the key leaves both maps and the editor gets the key plus domain + "/" + key,
        // e.g. domain d and key k give "d/k".
        if (responseInfo.m()) {
            task.fragment.mUploadingMap.remove(key);
            task.fragment.mProcessingMap.remove(key);
            task.fragment.mRichEditor.j0(key, task.domain + "/" + key);
        } else {
            // Unboxes the map entry, so the key must already be in mUploadingMap or this throws
            // NullPointerException.
            boolean isUploaded = task.fragment.mUploadingMap.get(key);
            // The lambda handed to m_2 in QuoteUploadTask reads this entry.
            task.fragment.mUploadingMap.put(key, true);
            task.fragment.mRichEditor.post(new ImageInsertRunnable(this, key));
        }
    }
}
