/*
 * Lists another user's articles page by page. BaseRecyclerViewActivity asks this class for the
 * adapter and the Gson type of a page, and calls requestData for each load, with mCallback
 * receiving the response. This class keeps its own 1-based page counter: requestData resets it to
 * 1 when given 0 and otherwise advances it by one, and onLoadingFailure steps it back after a
 * failed load-more. A tapped article opens in the editor when its status is 1, and through
 * AppRouter otherwise.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.content.Intent;

import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.ArticleListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.ArticleListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.lang.reflect.Type;

public class OtherArticleListActivity extends BaseRecyclerViewActivity<ArticleListEntity> {
    /**
     * This is the 1-based index of the last page requested. The argument of requestData only
     * decides between reset and advance, and its other values are ignored.
     */
    private int page;
    private String userId;

    @Override
    protected int getTitleRes() {
        return R.string.user_037;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected LoadMoreRecyclerAdapter<ArticleListEntity> getRecyclerAdapter() {
        // userId is read from the intent here, as the adapter is built before requestData runs.
        ArticleListAdapter articleListAdapter = new ArticleListAdapter(this, true);
        articleListAdapter.setMode(2);
        userId = getIntent().getStringExtra("intent_key_user_id");
        articleListAdapter.setOwnerId(userId);
        return articleListAdapter;
    }

    @Override
    protected Type getType() {
        // The anonymous subclass captures the full generic type so Gson can parse each page into
        // BaseResponseListEntity of ArticleListEntity.
        return new TypeToken<BaseResponseListEntity<ArticleListEntity>>() {
        }.getType();
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);

        // For example, a refresh requests page 1, and two load-mores then request pages 2 and 3.
        // Whatever nonzero number is passed in, the counter grows by exactly one.
        if (page == 0) {
            this.page = 1;
        } else {
            this.page++;
        }

        HttpRequest request = ApiRequests2.getPersonArticles(userId, this.page);
        request.setListener(mCallback);
        request.execute();
    }

    @Override
    protected void onLoadingFailure(String code) {
        // Undoes the increment from requestData so the next load-more asks for the same page
        // again. For example, a failure on page 3 leaves page at 2, and the retry requests 3. A
        // failed refresh or a failure on page 1 leaves the counter as it is.
        if (!mIsRefresh && page > 1) {
            page--;
        }
        super.onLoadingFailure(code);
    }

    @Override
    protected void onItemClick(ArticleListEntity entity, int position) {
        if (entity != null) {
            // Status 1 goes to the editor with flags saying that the article has content and comes
            // from editing; any other status opens the article by id.
            if (entity.getStatus() == 1) {//待编辑
                Intent intent = new Intent();
                intent.putExtra("intent_key_article_id", entity.getId());
                intent.putExtra("isHasContent", true);
                intent.putExtra("isFromEdit", true);
                // The editor is chosen by a name string, so renaming that class is not caught at
                // compile time.
                ActivityRouter.getInstance().startActivity(".ui.activity.article.WriteArticle", intent);
            } else {
                AppRouter.openArticle(entity.getId());
            }
        }
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }
  
    /**
     * The left icon goes back by closing the screen.
     */
    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }
}
