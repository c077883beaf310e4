/*
 * Reads the byte count of a file or folder through FileUtils.getSize and gives it either as a
 * number in a chosen unit or as formatted text.
 */
package com.renmevik.oswn_android.utils;

import java.io.File;

/**
 * Sizes of files and folders, as numbers in a unit or as text.
 */
public class FileSizeUtils {
    public static final int SIZE_TYPE_B = 1;
    public static final int SIZE_TYPE_KB = 2;
    public static final int SIZE_TYPE_MB = 3;
    public static final int SIZE_TYPE_GB = 4;

    /**
     * Size of the file or folder at the path in the unit (SIZE_TYPE_B ... SIZE_TYPE_GB).
     */
    public static double getFileSizeInUnit(String path, int sizeType) {
        long bytes = com.fenmeren.utils.FileUtils.getSize(new File(path));
        switch (sizeType) {
            case SIZE_TYPE_KB:
                // Units are binary, so 1536 bytes in SIZE_TYPE_KB gives 1.5 and 3145728 bytes in
                // SIZE_TYPE_MB gives 3.0; SIZE_TYPE_B and any unknown sizeType fall to the default
                // and return the plain byte count.
                return bytes / 1024.0;
            case SIZE_TYPE_MB:
                return bytes / 1048576.0;
            case SIZE_TYPE_GB:
                return bytes / 1073741824.0;
            default:
                return bytes;
        }
    }

    /**
     * Size of the file or folder at the path as text, e.g. "1.50M".
     */
    public static String getFileSize(String path) {
        return com.fenmeren.utils.FileUtils.formatFileSize(com.fenmeren.utils.FileUtils.getSize(new File(path)), "0B");
    }
}
