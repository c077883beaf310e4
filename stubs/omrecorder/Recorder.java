// Stand-in for OmRecorder (omrecorder, not served here): a recording that can pause and go on.
package omrecorder;

public interface Recorder {
    void startRecording();

    void pauseRecording();

    /** Goes on after a pause; starts the recording if it has not started. */
    void resumeRecording();

    void stopRecording();
}
