/*
 * Builds paths under the application's files directory, which is looked up through ContextHolder
 * on every call, so ContextHolder.init must have run first.
 */
package com.fenmeren.io;

import java.io.File;

import app.ContextHolder;

/**
 * Paths of the app's private storage (the application's files directory).
 */
public class Path {

    /**
     * @return the private storage root, ending with a separator
     */
    public static String getPrivateStorageRootPath() {
        return getPrivateStorageRootPathNoSeparator() + File.separator;
    }

    public static String getPrivateStorageRootPathNoSeparator() {
        return ContextHolder.getInstance().getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Creates the directory and its parents when missing.
     *
     * @return whether the directory exists afterwards
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        // isDirectory short-circuits, so mkdirs runs only when the directory is missing. If a
        // plain file already sits at the path, mkdirs fails and the method returns false.
        return dir.isDirectory() || dir.mkdirs();
    }
}
