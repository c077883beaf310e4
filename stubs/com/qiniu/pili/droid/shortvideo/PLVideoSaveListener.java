// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): the end of a transcode or a join.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
