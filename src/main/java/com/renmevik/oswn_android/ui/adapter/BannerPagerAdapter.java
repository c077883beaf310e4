/*
 * Feeds a ViewPager with one ImageView per banner and loads each banner's image through Glide,
 * with the same drawable used as placeholder and error image. A tap on a page is routed by the
 * banner's numeric type. Type 1 opens a project detail and type 2 opens a web view on the banner's
 * link. Type 3 first fetches the article detail over HTTP and starts the article detail screen
 * only when that request succeeds with data. The list from the constructor is kept by reference
 * and is read again on every count, page build and tap.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.ArticleDetailEntity;
import com.renmevik.oswn_android.bean.response.HomeBannerEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.List;

@Deprecated
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Both instantiateItem and the click listener index into this list by page position, so it
     * must still hold that position when a page is tapped.
     */
    private List<HomeBannerEntity> banners;

    public BannerPagerAdapter(List<HomeBannerEntity> banners) {
        this.banners = banners;
    }

    /**
     * 打开文章详情
     */
    private void openArticle(String articleId) {
        // The request runs asynchronously, so the article screen can only open from onSuccess,
        // some time after the tap.
        HttpRequest request = ApiRequests2.getActivityDetail(articleId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds an
                // ArticleDetailEntity inside the response wrapper rather than a plain map.
                Type type = new TypeToken<BaseResponseEntity<ArticleDetailEntity>>() {
                }.getType();
                BaseResponseEntity<ArticleDetailEntity> responseEntity =
                        GsonHelper.getGson()
                                .fromJson(result.toString(), type);
                // When the response carries no data, the tap ends here without any screen being
                // opened.
                final ArticleDetailEntity entity = responseEntity.getDatas();
                if (entity != null) {
                    // The Intent names no target class; the destination is passed to
                    // ActivityRouter as a path string instead.
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_article_id", articleId);
                    intent.putExtra("intent_key_user_id", entity.getCreatorId());
                    intent.putExtra("status", 2);
                    intent.putExtra("firstImg", entity.getArticleImg());
                    intent.putExtra("isVideoOpen", entity.getArticleImg());
                    ActivityRouter.getInstance().startActivity(".ui.activity.article.ArticleDetail", intent);
                }
            }
        });
        request.execute();
    }

    /**
     * 点击banner，跳转页面
     */
    private void handleBannerClick(HomeBannerEntity banner) {
        // Types 1 and 3 both pass the banner id and type 2 passes its link; any other type falls
        // through the switch and the tap does nothing.
        int type = banner.getType();
        switch (type) {
            case 1:
                AppRouter.openProjectDetail(banner.getId());
                break;
            case 2:
                AppRouter.openWebView(banner.getLink());
                break;
            case 3:
                openArticle(banner.getId());
                break;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        // The application context is used for both the view and Glide, so the load is bound to the
        // application rather than to the hosting screen's lifecycle.
        ImageView iv = new ImageView(OSWNApplication.getContext());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.banner_default_big)
                .error(R.mipmap.banner_default_big);
        Glide.with(OSWNApplication.getContext())
                .load(OswnRequest.getImageUrl(banners.get(position).getImage()))
                .apply(options)
                .into(iv);
        // The view is added to the pager and returned as the page key, so destroyItem removes that
        // same object and isViewFromObject can compare by identity.
        parent.addView(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the page is built, but the banner is looked up
                // only when the page is tapped.
                handleBannerClick(banners.get(position));
            }
        });
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is true only for the exact view instantiateItem returned for a page.
        return view == object;
    }
}
