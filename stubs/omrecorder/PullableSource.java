// Stand-in for OmRecorder (omrecorder, not served here): where and how AudioRecord records.
package omrecorder;

import android.media.AudioFormat;

public class PullableSource {

    final int audioSource;
    final int channelConfig;
    final int sampleRate;

    public PullableSource(int audioSource, int channelConfig, int sampleRate) {
        this.audioSource = audioSource;
        this.channelConfig = channelConfig;
        this.sampleRate = sampleRate;
    }

    int channels() {
        return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }
}
