/*
 * Glide request options built once at class load and shared, so every image load of a kind uses
 * the same crop and fallback image.
 */
package com.renmevik.oswn_android.ui.widget.glideUtils;

import com.bumptech.glide.request.RequestOptions;
import com.renmevik.oswn_android.R;

/**
 * 列表大图的默认加载参数：居中裁剪，加载中和失败时显示默认图
 */
public class GlideOptions {

    public static final RequestOptions DEFAULT_OPTIONS = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.banner_default)
            .error(R.mipmap.banner_default);

    /**
     * 头像：圆形裁剪，默认头像占位
     */
    public static final RequestOptions AVATAR_OPTIONS = new RequestOptions()
            .circleCrop()
            .placeholder(R.mipmap.morentouxiang)
            .error(R.mipmap.morentouxiang);
}
