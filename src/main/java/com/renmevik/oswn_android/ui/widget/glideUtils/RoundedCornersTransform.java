/*
 * Glide bitmap transformation that rounds image corners with a radius fixed at construction.
 * equals, hashCode and the disk cache key all depend on that pixel radius, so cached results are
 * reused only for the same radius.
 */
package com.renmevik.oswn_android.ui.widget.glideUtils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.fenmeren.utils.DensityUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角变换，半径单位为 dp
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final int radius;

    public RoundedCornersTransform(int radiusDp) {
        // The converted value is raised to at least 1px, so a zero or negative dp radius still
        // gives a usable radius.
        radius = Math.max(1, DensityUtils.dpToPx(radiusDp));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return RoundedCornersTransform.class.getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Class name plus pixel radius as UTF-8 bytes, so transforms with different radii get
        // separate disk cache entries.
        messageDigest.update((RoundedCornersTransform.class.getName() + radius).getBytes(StandardCharsets.UTF_8));
    }
}
