/*
 * Posted to the editor view, so setImageUploadFailed runs there after a failed or cancelled image
 * upload.
 */
package com.renmevik.oswn_android.ui.fragment;

class MarkImageFailedTask implements Runnable {
    final ImageUploadCallback callback;
    final String key;

    MarkImageFailedTask(ImageUploadCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        callback.task.fragment.mRichEditor.setImageUploadFailed(key);
    }
}
