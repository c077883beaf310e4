package com.renmevik.oswn_android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Where the group files a user downloads are kept, and what opens them; the general file
 * operations are those of com.fenmeren.utils.FileUtils.
 */
public class FileUtils {
    private static final String GROUP_DIR = "groupFile";

    /**
     * The folder of downloads under the given name ("groupFile" or a user id), made if missing.
     */
    public static String getDownloadDir(Context context, String name) {
        File root = context.getExternalFilesDir("download");
        if (root == null) {
            root = new File(context.getFilesDir(), "download");
        }
        File dir = new File(root, name == null ? "" : name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getGroupFilePath(Context context, String fileId, String fileName) {
        return getDownloadDir(context, GROUP_DIR) + File.separator + fileId + File.separator + fileName;
    }

    public static String getSessionFilePath(Context context, String fileId, String fileName) {
        return getDownloadDir(context, com.renmevik.oswn_android.session.SessionManager.getInstance().getUserId())
                + File.separator + fileId + File.separator + fileName;
    }

    /**
     * Whether the file has been downloaded, into the group's folder or the user's.
     */
    public static boolean isFileExists(Context context, String fileId, String fileName) {
        return new File(getGroupFilePath(context, fileId, fileName)).exists()
                || new File(getSessionFilePath(context, fileId, fileName)).exists();
    }

    /**
     * The MIME type of the file's extension, any type when it is unknown.
     */
    public static String getMimeType(String path) {
        String extension = com.fenmeren.utils.FileUtils.getFileExtension(path);
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "*/*" : type;
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
