/*
 * Supplies banner pages to a ViewPager: each page is an ImageView that shows one banner image, and
 * a tap on it is routed by the banner's type. Type 1 opens a project detail page, type 2 opens a
 * web view for the banner link, and type 3 fetches an article and then opens its detail page. Each
 * page is its own key: instantiateItem adds and returns the view, isViewFromObject compares
 * identity and destroyItem removes the view. The list given to the constructor is kept by
 * reference, so getCount follows its current size.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.ArticleDetailEntity;
import com.renmevik.oswn_android.bean.response.HomeBannerEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.SessionManager;
import json.GsonHelper;

import java.util.List;

@Deprecated
public class HomeBannerAdapter extends PagerAdapter {

    private List<HomeBannerEntity> mBanners;

    public HomeBannerAdapter(List<HomeBannerEntity> mBanners) {
        this.mBanners = mBanners;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page view uses the application context, and the default banner shows while loading
        // and on error.
        ImageView imageView = new ImageView(OSWNApplication.getContext());
        Glide.with(OSWNApplication.getContext()).load(mBanners.get(position).getImage())
                .placeholder(R.mipmap.banner_default_big).error(R.mipmap.banner_default_big)
                .centerCrop().into(imageView);
        container.addView(imageView);
        // At click time the banner is read again from the list, using the captured position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processData(mBanners.get(position));
            }
        });
        // Returning the view itself as the page key is what the identity check in isViewFromObject
        // relies on.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * 处理首页banner 图数据
     */
    private void processData(HomeBannerEntity homeBannerEntity) {
        int type = homeBannerEntity.getType();
        // Types other than 1, 2 and 3 match no case, so the tap does nothing.
        switch (type) {
            case 1:
                String itemId = homeBannerEntity.getId();
                openProject(itemId);
                break;
            case 2:
                String url = homeBannerEntity.getLink();
                Intent intent = new Intent();
                intent.putExtra("url", url);
                ActivityRouter.getInstance().startActivity(".ui.activity.NewCommonWebView", intent);
                break;
            case 3:
                String articleId = homeBannerEntity.getId();
                openArticle(articleId);
                break;
        }
    }

    /**
     * 根据项目ID 打开项目详情页
     */
    private void openProject(final String itemId) {
        // The extras are set first, so both branches below open the project page with the same id
        // and flags.
        final Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("statue", 2);
        intent.putExtra("isSecret", false);
        // For a logged-in user, extra project info is fetched first and passed as "extra"; a
        // logged-out user gets the page at once without it.
        if (SessionManager.getInstance().isLoggedIn()) {
            BusinessRequest businessRequest = BusinessRequestFactory.getProjExtraInfo(itemId);
            businessRequest.setCallback(new HttpCallbackEmptyImplements() {
                @Override
                public void onSuccess(MSHttpRequest request, Object data) {
                    // The response text is parsed with a TypeToken so Gson keeps the generic type
                    // of datas.
                    BaseResponseEntity<ProjExtraInfoEntity> entity = GsonHelper.getGson()
                            .fromJson(data.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                            }.getType());
                    ProjExtraInfoEntity datas = entity.getDatas();
                    intent.putExtra("extra", datas);
                    // The page opens only here, on success; onFailure only calls the base
                    // callback, so it opens no page.
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectDetail", intent);
                    super.onSuccess(request, data);
                }

                @Override
                public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                    super.onFailure(request, e, data);
                }
            });
            businessRequest.execute();
        } else {
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectDetail", intent);
        }
    }

    /**
     * 根据文章ID 打开文章详情页
     */
    private void openArticle(final String articleId) {
        // The article page opens only after the detail request succeeds, because it needs the
        // creator id from the response.
        BusinessRequest businessRequest = BusinessRequestFactory.getArticleDetail(articleId);
        businessRequest.setCallback(new HttpCallbackEmptyImplements() {
            @Override
            public void onSuccess(MSHttpRequest request, Object data) {
                BaseResponseEntity<ArticleDetailEntity> entity = GsonHelper.getGson()
                        .fromJson(data.toString(), new TypeToken<BaseResponseEntity<ArticleDetailEntity>>() {
                        }.getType());
                ArticleDetailEntity datas = entity.getDatas();
                // A response without datas opens nothing.
                if (datas != null) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_article_id", articleId);
                    intent.putExtra("intent_key_user_id", datas.getCreatorId());
                    intent.putExtra("status", "Y");
                    ActivityRouter.getInstance().startActivity(".ui.activity.article.ArticleDetail", intent);
                }
            }
        });
        businessRequest.execute();
    }

}
