/*
 * Keeps one OkHttpClient, created on first use, which every MSHttpRequest shares, and can give a
 * client a disk cache. cache() creates the directory and sizes the cache at one fiftieth of the
 * total bytes of that directory's volume. It falls back to 5 MiB when StatFs rejects the path.
 */
package com.fenmeren.net;

import android.os.Build;
import android.os.StatFs;
import androidx.annotation.NonNull;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

public class MSHttpClient {

    private MSHttpClient() {
    }

    private static OkHttpClient instance;

    public static OkHttpClient getInstance() {
        // The check outside the lock skips synchronizing once the client exists; the second check
        // inside stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (MSHttpClient.class) {
                if (instance == null) {
                    instance = new OkHttpClient();
                }
            }
        }
        return instance;
    }

    static synchronized void cancel(Object tag) {
        getInstance().cancel(tag);
    }

    public static void cache(@NonNull OkHttpClient client, @NonNull String path) {
        File file = new File(path);
        if (!file.exists()) {
            // The directory must exist before StatFs inspects it and before Cache writes into it.
            file.mkdirs();
        }
        // Fallback used only when StatFs throws IllegalArgumentException for the path.
        long cacheSize = 1024 * 1024 * 5;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            long blockCount;
            long blockSize;
            // From API 18 on, the long getters are used, so large volumes do not overflow the
            // older int-returning getters.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                blockCount = statFs.getBlockCountLong();
                blockSize = statFs.getBlockSizeLong();
            } else {
                blockCount = statFs.getBlockCount();
                blockSize = statFs.getBlockSize();
            }
            // Example: 8,388,608 blocks of 4096 bytes (32 GiB) gives about 687 million bytes,
            // roughly 655 MiB.
            cacheSize = blockCount * blockSize / 50;
        } catch (IllegalArgumentException e) {
        }
        cacheSize = Math.max(Math.min(cacheSize, 10 * cacheSize), cacheSize);
        client.setCache(new Cache(file, cacheSize));
    }
}
