/*
 * Builds one UploadManager lazily on the first request and hands back that same instance
 * afterwards.
 */
package upload;

import com.qiniu.android.storage.Configuration;
import com.renmevik.oswn_android.app.AppConfig;
import com.qiniu.android.storage.UploadManager;

/**
 * The one Qiniu UploadManager that the app's file, image and audio uploads share.
 */
public final class QiniuUploader {

    private static UploadManager uploadManager;

    private QiniuUploader() {
    }

    public static synchronized UploadManager getUploadManager() {
        // The zone is read from AppConfig only on this first call; later changes to it do not
        // reach the cached manager.
        if (uploadManager == null) {
            uploadManager = new UploadManager(new Configuration.Builder().zone(AppConfig.getUploadZone()).build());
        }
        return uploadManager;
    }
}
