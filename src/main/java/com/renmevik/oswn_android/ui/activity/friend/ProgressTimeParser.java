/*
 * Turns one converter progress line into a completed fraction and posts it to the dialog on the UI
 * thread.
 */
package com.renmevik.oswn_android.ui.activity.friend;

class ProgressTimeParser implements Runnable {
    final AudioConvertListener listener;
    final String line;

    @Override
    public void run() {
        String[] parts = line.split("time=");
        if (parts[1].length() > 10) {
            // Reads the minute and second fields after time=: 00:01:30.50 gives 90 seconds, and
            // against a duration of 180 that is 0.5.
            int seconds = Integer.valueOf(parts[1].substring(3, 5)) * 60 + Integer.valueOf(parts[1].substring(6, 8));
            double progress = (double) seconds;
            double totalDuration = listener.duration;
            Double.isNaN(progress);
            progress /= totalDuration;
            if (listener.activity.progressDialog != null) {
                listener.activity.runOnUiThread(new ProgressUpdater(this, progress));
            }
        }
    }

    ProgressTimeParser(AudioConvertListener audioConvertListener, String line) {
        listener = audioConvertListener;
        this.line = line;
    }
}
