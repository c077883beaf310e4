// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): an upload's progress.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String fileName, double percent);
}
