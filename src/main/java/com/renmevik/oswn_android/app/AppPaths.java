package com.renmevik.oswn_android.app;

import java.io.File;

/**
 * Folders of the app's own files.
 */
public class AppPaths {
    /**
     * Images of the projects kept for reading offline, one folder per project under it.
     */
    public static final String PROJECT_CACHE_PATH = OSWNApplication.getContext().getFilesDir().getAbsolutePath()
            + File.separator + "project_cache" + File.separator;
}
