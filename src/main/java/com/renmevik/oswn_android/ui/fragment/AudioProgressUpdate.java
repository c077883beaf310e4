/*
 * Writes a conversion fraction to the fragment's progress dialog on the UI thread.
 */
package com.renmevik.oswn_android.ui.fragment;

class AudioProgressUpdate implements Runnable {
    final AudioProgressParser parser;
    final double progress;

    AudioProgressUpdate(AudioProgressParser parser, double progress) {
        this.parser = parser;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Scales the fraction to the dialog's 0-100 range, so 0.5 becomes 50.
        parser.callback.fragment.progressDialog.setProgress((int) (progress * 100));
    }
}
