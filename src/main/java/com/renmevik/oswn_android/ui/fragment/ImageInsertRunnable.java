/*
 * Marks one image, by its upload key, as failed in the rich editor; the image upload listener
 * posts it after a failed upload.
 */
package com.renmevik.oswn_android.ui.fragment;

class ImageInsertRunnable implements Runnable {
    final ImageUploadListener listener;
    final String key;

    ImageInsertRunnable(ImageUploadListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void run() {
        listener.task.fragment.mRichEditor.setImageUploadFailed(key);
    }
}
