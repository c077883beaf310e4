/*
 * Forwards image upload progress for key s to the editor, rounded half up to two places (for
 * example, 0.123456 becomes 0.12), only while the uploader and editor exist.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.qiniu.android.storage.UpProgressHandler;

import java.math.BigDecimal;

class ImageUploadProgressListener implements UpProgressHandler {
    final QuoteUploadTask task;

    ImageUploadProgressListener(QuoteUploadTask task) {
        this.task = task;
    }

    @Override
    public void progress(String s, double v) {
        BigDecimal bd = new BigDecimal(v);
        if (task.uploader != null && task.fragment.mRichEditor != null) {
            task.fragment.mRichEditor.updateImageProgress(s, bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }

    }
}
