/*
 * Shows one ad image delivered by a sticky AdListEvent on EventBus and closes on any tap. initData
 * wires the clicks and registers, and onAdList loads the first ad with Glide. click opens the
 * advertUrl only for the image, and onDestroy unregisters.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.AdEntity;
import com.renmevik.oswn_android.http.OswnRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 启动广告页：盖在主界面上，点击广告打开广告网页，点击跳过回到主界面
 */
public class AdActivity extends BaseActivity {

    private ImageView mIvAd;

    private AdEntity mAd;

    @Override
    protected int getContentView() {
        return R.layout.activity_ad;
    }

    @Override
    protected void initData() {
        super.initData();
        mIvAd = findViewById(R.id.iv_ad);
        mIvAd.setOnClickListener(this::click);
        findViewById(R.id.tv_skip).setOnClickListener(this::click);
        // Registered last, after mIvAd is set, because a sticky event posted earlier is delivered
        // during register and onAdList needs the view.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAdList(AdListEvent event) {
        // Removing the sticky event stops later registrations from receiving the same ads again.
        // The list must hold at least one ad, since only index 0 is read.
        EventBus.getDefault().removeStickyEvent(event);
        mAd = event.getAds().get(0);
        Glide.with(this).load(OswnRequest.getImageUrl(mAd.getAdvertImg())).into(mIvAd);
    }

    private void click(View v) {
        // Until the event arrives mAd is null, so tapping the image just closes the screen, the
        // same as skip.
        if (v.getId() == R.id.iv_ad && mAd != null) {
            AppRouter.openHomeAdWebView(mAd.getAdvertUrl());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static class AdListEvent extends Message2 {

        private List<AdEntity> ads;

        public AdListEvent(int what, List<AdEntity> ads) {
            super(what);
            this.ads = ads;
        }

        public List<AdEntity> getAds() {
            return ads;
        }
    }
}
