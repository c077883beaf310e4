/*
 * Turns one converter log line into a fraction of the recording's duration and schedules a dialog
 * update on the UI thread.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.app.Activity;

class AudioProgressParser implements Runnable {
    final AudioConvertCallback callback;
    final String line;

    AudioProgressParser(AudioConvertCallback callback, String line) {
        this.callback = callback;
        this.line = line;
    }

    @Override
    public void run() {
        String[] arr = line.split("time=");
        // Only text after "time=" longer than 10 characters is read, so a full clock such as
        // 00:01:30.50 qualifies.
        if (arr[1].length() > 10) {
            String realTime = arr[1];
            // Reads minutes from characters 3-4 and seconds from characters 6-7, and ignores
            // hours. For example, 00:01:30.50 gives 90 seconds, and with a duration of 180 the
            // fraction is 0.5.
            int second = Integer.valueOf(realTime.substring(3, 5)) * 60
                    + Integer.valueOf(realTime.substring(6, 8));//00:00:00.50
            double percent = second / (double) callback.duration;
            Activity activity = callback.fragment.getActivity();
            // No update is made when no progress dialog exists or the fragment has no activity.
            if (callback.fragment.progressDialog != null && activity != null) {
                activity.runOnUiThread(new AudioProgressUpdate(this, percent));
            }
        }
    }
}
