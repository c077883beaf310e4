// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): the camera recorder is not rebuilt here; it reports that the camera can't be set up, records nothing and joins nothing.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

public class PLShortVideoRecorder {

    /** The code onError reports: the camera could not be set up. */
    public static final int ERROR_SETUP_CAMERA_FAILED = 5;
    /** The code onSaveVideoFailed reports: there is no recorded section to join. */
    public static final int ERROR_NO_VIDEO_TRACK = 8;

    private PLRecordStateListener recordStateListener;
    private PLFocusListener focusListener;

    public void setRecordStateListener(PLRecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        focusListener = listener;
    }

    /**
     * All seven settings are ignored here and no camera is opened, unlike the SDK, whose prepare
     * binds the camera preview to the GLSurfaceView.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
            PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
            PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
    }

    public void resume() {
        if (recordStateListener != null) {
            recordStateListener.onError(ERROR_SETUP_CAMERA_FAILED);
        }
    }

    public void pause() {
    }

    public void destroy() {
    }

    public void setRecordSpeed(double speed) {
    }

    public boolean beginSection() {
        return false;
    }

    public boolean endSection() {
        return false;
    }

    public boolean deleteLastSection() {
        return false;
    }

    public void concatSections(PLVideoSaveListener listener) {
        if (listener != null) {
            listener.onSaveVideoFailed(ERROR_NO_VIDEO_TRACK);
        }
    }

    public void cancelConcat() {
    }

    public void manualFocus(int focusBlockWidth, int focusBlockHeight, int x, int y) {
        if (focusListener != null) {
            focusListener.onManualFocusStart(false);
        }
    }

    public void switchCamera() {
    }

    public boolean isFlashSupport() {
        return false;
    }

    public boolean setFlashEnabled(boolean enabled) {
        return false;
    }

    public void setMusicFile(String filePath) {
    }
}
