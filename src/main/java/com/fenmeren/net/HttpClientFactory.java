/*
 * Holds one lazily created OkHttpClient shared by the networking code, and offers helpers to
 * attach a disk cache to a client and to cancel calls by tag. getClient builds the client on first
 * use. cancelTag goes through getClient, so cancelling also creates the client if none exists yet.
 */
package com.fenmeren.net;

import android.os.StatFs;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 创建Http请求client的工厂
 */
public class HttpClientFactory {
    private static OkHttpClient client;

    /**
     * 设置缓存。
     *
     * @param client   在这个client上设置
     * @param cacheDir 缓存保存目录
     */
    public static void setCache(@NonNull OkHttpClient client, @NonNull String cacheDir) {
        File cacheDirectory = new File(cacheDir);
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        // The cache falls back to 5 MiB when StatFs rejects the path; otherwise it takes one
        // fiftieth of the volume's total size, so a 32 GiB volume gives about 655 MiB.
        long maxSize = 5 * 1024 * 1024;
        try {
            // StatFs measures the filesystem that holds this directory, which is why the directory
            // is created first.
            StatFs statFs = new StatFs(cacheDirectory.getAbsolutePath());
            maxSize = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50;
        } catch (IllegalArgumentException ignored) {
        }
        long cappedSize = Math.min(maxSize, maxSize * 10);
        maxSize = Math.max(cappedSize, maxSize);
        client.setCache(new Cache(cacheDirectory, maxSize));
    }

    static synchronized void cancelTag(Object tag) {
        HttpClientFactory.getClient().cancel(tag);
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientFactory.class) {
                client = new OkHttpClient();
            }
        }
        return client;
    }

    private HttpClientFactory() {
    }
}
