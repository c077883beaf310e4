/*
 * Forwards image upload progress to the editor, rounded to two decimals.
 */
package com.renmevik.oswn_android.ui.fragment;

import com.qiniu.android.storage.UpProgressHandler;

import java.math.BigDecimal;

class ImageUploadProgress implements UpProgressHandler {
    final ImageUploadTask task;

    ImageUploadProgress(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void progress(String key, double percent) {
        // Rounds half up at two decimals, so 0.456 becomes 0.46. Nothing is sent once the editor
        // is released.
        BigDecimal decimal = new BigDecimal(percent);
        if (task.uploadManager != null && task.fragment.mRichEditor != null) {
            task.fragment.mRichEditor.updateImageProgress(key, decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
    }
}
