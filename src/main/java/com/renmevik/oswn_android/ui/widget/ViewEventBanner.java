/*
 * A banner view that inflates view_event_banner into itself and shows a banner entity's image.
 * setBanner stores the entity and has Glide load its image into the ImageView, center-cropped. The
 * default banner image is shown while the image loads and again if loading fails.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BannerEntity;

/**
 * 活动Banner
 *
 */

public class ViewEventBanner extends RelativeLayout implements View.OnClickListener {

    private ImageView bannerImage;
    private Context context;
    private BannerEntity banner;
    public ViewEventBanner(Context context) {
        super(context, null);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_event_banner, this, true);
        bannerImage = findViewById(R.id.iv_banner);
    }

    public void setBanner(BannerEntity banner) {
        this.banner = banner;
        // The same default image serves as both the placeholder and the error image, so a failed
        // load looks the same as one still in progress.
        RequestOptions options= new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default);
        // The banner must be non-null, because its image is read here; Glide.with ties the request
        // to the stored context.
        Glide.with(context).load(banner.getImage()).apply(options).into(bannerImage);
    }



    public String getTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {


    }
}
