/*
 * Singleton that a file picker uses to walk external storage. getBasePath gives the starting
 * folder, listFiles turns one folder into maps, getParentDir moves up a level, and
 * getSortComparator orders the maps. The maps are built here and read back by key, so key names
 * must stay the same between listFiles and the comparator.
 */
package com.renmevik.oswn_android.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the folders and files of the device's storage for picking a file to import. Each item is
 * a map: fName, fPath, fIsDir, and fSonDirs/fSonFiles for a folder or fFileType for a file.
 */
public class FileBrowser {
    private static final FileBrowser INSTANCE = new FileBrowser();

    public static FileBrowser getInstance() {
        return INSTANCE;
    }

    public String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The folder holding the path, or null at the top.
     */
    public String getParentDir(String path) {
        File parent = new File(path).getParentFile();
        // getParentFile gives null at the root, for example for "/".
        return parent == null ? null : parent.getAbsolutePath();
    }

    /**
     * The items of the folder, hidden ones left out; null when it can't be read.
     */
    public List<Map<String, Object>> listFiles(String folder) {
        // listFiles gives null for a path that is not a folder or cannot be read, for example
        // without storage permission.
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return null;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (File file : files) {
            if (file.isHidden()) {
                continue;
            }
            Map<String, Object> item = new HashMap<>();
            item.put("fName", file.getName());
            item.put("fPath", file.getAbsolutePath());
            item.put("fIsDir", file.isDirectory());
            if (file.isDirectory()) {
                int dirs = 0;
                int plain = 0;
                // Counts direct children only, hidden ones included, unlike the top-level list. An
                // unreadable subfolder counts as 0 folders and 0 files.
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            dirs++;
                        } else {
                            plain++;
                        }
                    }
                }
                item.put("fSonDirs", dirs);
                item.put("fSonFiles", plain);
            } else {
                // The extension is lowercased, so "PDF" and "pdf" compare equal.
                item.put("fFileType", com.fenmeren.utils.FileUtils.getFileExtension(file.getName()).toLowerCase());
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Folders first, then by name without regard to case.
     */
    public Comparator<Map<String, Object>> getSortComparator() {
        return new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                // Boolean.TRUE.equals treats a missing or non-Boolean fIsDir as a file.
                boolean aDir = Boolean.TRUE.equals(a.get("fIsDir"));
                boolean bDir = Boolean.TRUE.equals(b.get("fIsDir"));
                if (aDir != bDir) {
                    return aDir ? -1 : 1;
                }
                // The casts rely on fName being a String, which listFiles always puts.
                return ((String) a.get("fName")).compareToIgnoreCase((String) b.get("fName"));
            }
        };
    }

    public String getFileSize(String path) {
        return FileSizeUtils.getFileSize(path);
    }
}
