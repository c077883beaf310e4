/*
 * Pushes an upload fraction to the fragment's progress dialog as a whole percent when run; for
 * example, 0.457 becomes 45 because the cast truncates.
 */
package com.renmevik.oswn_android.ui.fragment;

class AudioProgressUpdater implements Runnable {
    final BaseEditManuscriptFragment.AudioProgressParser parser;
    final double progress;

    AudioProgressUpdater(BaseEditManuscriptFragment.AudioProgressParser parser, double progress) {
        this.parser = parser;
        this.progress = progress;
    }

    @Override
    public void run() {
        parser.callback.fragment.mProgressDialog.setProgress((int) (progress * 100));
    }
}
