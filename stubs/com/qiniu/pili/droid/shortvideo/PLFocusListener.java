// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): the camera's focus.
package com.qiniu.pili.droid.shortvideo;

public interface PLFocusListener {
    void onManualFocusStart(boolean result);

    void onManualFocusStop(boolean result);

    void onManualFocusCancel();

    void onAutoFocusStart();

    void onAutoFocusStop();
}
