/*
 * Helpers for share thumbnails. loadBitmap fetches and decodes an image over HTTP, compressBitmap
 * shrinks a bitmap until its JPEG encoding fits MAX_THUMB_BYTES, and getProjectTypeIcon picks a
 * row icon.
 */
package com.renmevik.oswn_android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renmevik.oswn_android.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Share thumbnails: downloaded, and made small enough to share.
 */
public class BitmapUtils {
    /**
     * Largest thumbnail a mini-program share takes.
     */
    static final int MAX_THUMB_BYTES = 128 * 1024;

    /**
     * Downloads and decodes an image; call it off the main thread.
     */
    public static Bitmap loadBitmap(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, and loadBitmap then returns
                // null too. There is no status check, so an error response throws from
                // getInputStream.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The bitmap re-encoded as JPEG at falling quality, then halved in size, until it fits in
     * MAX_THUMB_BYTES.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        Bitmap current = bitmap;
        while (true) {
            // Tries qualities 90, 70, 50 and 30. If even 30 is too large, the bitmap is halved on
            // both sides and all four are tried again, so 2000x1000 becomes 1000x500 and then
            // 500x250.
            for (int quality = 90; quality >= 30; quality -= 20) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= MAX_THUMB_BYTES) {
                    byte[] bytes = out.toByteArray();
                    // Returns the bitmap decoded from the JPEG that fit, so its quality matches
                    // the bytes that passed the size check.
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            }
            // Math.max keeps each side at least 1 px, even when halving a side that is already 1.
            current = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2),
                    Math.max(1, current.getHeight() / 2), true);
        }
    }

    /**
     * The icon of a project row, by its first class name. Nothing in the app pairs a first class
     * with an icon of its own, so every type gets the plain project icon that ProjectListDataAdapter
     * also shows on project rows.
     */
    public static int getProjectTypeIcon(String firstClassName) {
        return R.mipmap.icon_group;
    }
}
