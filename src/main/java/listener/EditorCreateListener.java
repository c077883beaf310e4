/*
 * Callback for a video upload's outcome: the uploaded address on success, a message on error.
 */
package listener;

/**
 * Result of the video the editor uploads: onVideoSucceed with its address, onVideoError with the
 * reason.
 */
public interface EditorCreateListener {

    void onVideoSucceed(String videoUrl);

    void onVideoError(String msg);
}
