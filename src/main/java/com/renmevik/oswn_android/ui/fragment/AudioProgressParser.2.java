package com.renmevik.oswn_android.ui.fragment;

class AudioProgressParser implements Runnable {
    final AudioConvertCallback callback;
    final String line;

    AudioProgressParser(AudioConvertCallback callback, String line) {
        this.callback = callback;
        this.line = line;
    }

    @Override
    public void run() {
        // Reads the text after "time=" as hh:mm:ss: characters 3-4 are minutes and 6-7 seconds, so
        // hours are ignored. "00:01:23.45" gives 83 s; with duration 166 that is 0.5.
        String[] temp = line.split("time=");
        // The length check keeps both substrings in range.
        if (temp[1].length() > 10) {
            int minute = Integer.valueOf(temp[1].substring(3, 5));
            int seconds = Integer.valueOf(temp[1].substring(6, 8));
            double during = minute * 60 + seconds;
            double progress = during / callback.duration;
            if (callback.fragment.mProgressDialog != null) {
                callback.fragment.getActivity().runOnUiThread(new AudioProgressUpdater(this, progress));
            }
        }
    }
}
