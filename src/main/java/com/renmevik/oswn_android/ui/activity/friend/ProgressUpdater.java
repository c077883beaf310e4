/*
 * Runs on the UI thread and sets the activity's progress dialog to the fraction as a percent, so
 * 0.5 shows 50.
 */
package com.renmevik.oswn_android.ui.activity.friend;

class ProgressUpdater implements Runnable {
    private final ProgressTimeParser parser;
    private final double progress;

    @Override
    public void run() {
        this.parser.listener.activity.progressDialog.setProgress((int) (this.progress * 100.0D));
    }

    ProgressUpdater(ProgressTimeParser parser, double progress) {
        this.parser = parser;
        this.progress = progress;
    }
}
