// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served here): uploads a file to Qiniu storage through the served qiniu-android-sdk.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

public class PLShortVideoUploader {

    private final UploadManager uploadManager = new UploadManager();
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    /**
     * Context and setting are ignored in this stub, while the SDK configures its uploader from the
     * setting.
     */
    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    /** Uploads under a key that the server derives from the token. */
    public void startUpload(String filePath, String token) {
        UploadOptions options = new UploadOptions(null, null, false, (key, percent) -> {
            if (progressListener != null) {
                progressListener.onUploadProgress(filePath, percent);
            }
        }, null);
        uploadManager.put(new File(filePath), null, token, (key, info, response) -> {
            if (resultListener == null) {
                return;
            }
            if (info.isOK()) {
                resultListener.onUploadVideoSuccess(response);
            } else {
                resultListener.onUploadVideoFailed(info.statusCode, info.error);
            }
        }, options);
    }
}
