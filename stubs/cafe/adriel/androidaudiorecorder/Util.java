// Stand-in for AndroidAudioRecorder (cafe.adriel.androidaudiorecorder, not served here): the microphone source, a delay on the main thread, a time label.
package cafe.adriel.androidaudiorecorder;

import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import java.util.Locale;

import omrecorder.PullableSource;

public final class Util {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Util() {
    }

    public static void wait(int millis, Runnable callback) {
        HANDLER.postDelayed(callback, millis);
    }

    public static PullableSource getMic(AudioSource source, AudioChannel channel, AudioSampleRate sampleRate) {
        return new PullableSource(source.getSource(), channel.getChannel(), sampleRate.getSampleRate());
    }

    /** "mm:ss", with the hours in front from an hour on. */
    public static String formatSeconds(int seconds) {
        int hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
