// Stand-in for OmRecorder (omrecorder, not served here): one buffer of recorded 16-bit PCM.
package omrecorder;

public class AudioChunk {

    private final short[] samples;
    private final int length;

    AudioChunk(short[] samples, int length) {
        this.samples = samples;
        this.length = length;
    }

    /** The loudest sample of the buffer, 0 to 32767. */
    public int maxAmplitude() {
        int max = 0;
        for (int i = 0; i < length; i++) {
            max = Math.max(max, Math.abs((int) samples[i]));
        }
        return max;
    }
}
