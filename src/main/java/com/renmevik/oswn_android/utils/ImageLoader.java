/*
 * Turns a possibly relative image address into a full one with its processing suffix and hands it
 * to Glide for the view.
 */
package com.renmevik.oswn_android.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renmevik.oswn_android.http.OswnRequest;

/**
 * Loads a server image, with its image-processing suffix, into a view.
 */
public class ImageLoader {

    /**
     * @param url    full or server-relative (img://) address; nothing is loaded when it is empty
     * @param suffix processing parameters appended to the address, "" for the original
     */
    public static void load(String url, String suffix, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            // Clearing the drawable keeps a reused view from showing the image of its last load.
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(buildUrl(url, suffix)).into(view);
    }

    public static String buildUrl(String url, String suffix) {
        // The address is first normalised by MediaUrlUtils, then made absolute by OswnRequest.
        String full = OswnRequest.getImageUrl(MediaUrlUtils.normalizeImageUrl(url));
        // The suffix is dropped when the address already carries imageMogr2 or imageView2
        // processing, so the parameters are never added twice.
        if (TextUtils.isEmpty(suffix) || full.contains("imageMogr2") || full.contains("imageView2")) {
            return full;
        }
        return full + suffix;
    }
}
