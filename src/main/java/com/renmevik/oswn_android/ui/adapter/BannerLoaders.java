/*
 * Gives the banner widget its image loader; the nested loader hands each banner path straight to
 * Glide.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载
 */
public final class BannerLoaders {

    /**
     * Private, so the holder class cannot be instantiated from outside.
     */
    private BannerLoaders() {
    }

    /**
     * 用 Glide 按地址加载一张轮播图
     */
    public static class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
