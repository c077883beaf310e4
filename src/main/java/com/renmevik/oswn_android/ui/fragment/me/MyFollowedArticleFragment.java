/*
 * Shows a paged list of the articles followed by the user whose id comes in the arguments.
 * updatePageIndex fetches pages for that user, and onLoadError steps the page back when a
 * load-more fails. Tapping a row opens the article. While its view exists the fragment listens on
 * EventBus, and an ArticleRefreshEvent resets the adapter and empty layout.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.ArticleListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFollowedArticleAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的文章
 */
public class MyFollowedArticleFragment extends BaseListFragment<ArticleListEntity> {

  public static final String CACHE_KEY_ARTICLE = "cache_my_follow_article";

  /**
   * Read in readArguments; it is used for every request and is also handed to the adapter.
   */
  private String userId;

  int articlePage = 1;

  @Override
  protected void updatePageIndex(int why) {
    super.updatePageIndex(why);
    // A why of 0 requests page 1; any other value requests the next page, e.g. 1 becomes 2.
    if (why == 0) {
      articlePage = 1;
    } else {
      articlePage += 1;
    }
    ApiRequests2.getPersonAttentionArticles(userId, articlePage).setListener(mHttpCallback).execute();
  }

  @Override
  protected void onLoadError() {
    // Only a failed load-more past page 1 is rolled back, e.g. a failed page 3 leaves articlePage
    // at 2 so the retry asks for 3 again.
    if (!mIsRefreshing && articlePage > 1) {
      articlePage -= 1;
    }
    super.onLoadError();
  }

  @Override
  protected void readArguments(Bundle args) {
    userId = args.getString("intent_key_user_id");
    super.readArguments(args);
  }

  @Override
  public void initData() {
    // Set before super.initData so the base class sees this cache key.
    mCacheKey = CACHE_KEY_ARTICLE;
    super.initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The guard avoids registering twice when the view is created again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // Matches the registration made in onCreateView.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onItemClick(int position, long itemId) {
    super.onItemClick(position, itemId);
    ArticleListEntity item = mAdapter.getItem(position);
    if (item == null) {
      return;
    }
    AppRouter.openArticle(item.getId());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(MyFollowedArticleFragment.ArticleRefreshEvent event) {
    // Only WHAT_REFRESH_ARTICLE is handled; the state values go unchanged to the base adapter and
    // empty layout.
    if (event.what == MyFollowedArticleFragment.ArticleRefreshEvent.WHAT_REFRESH_ARTICLE) {
      mAdapter.setState(1, true);
      mEmptyLayout.setErrorType(3);
    }
  }

  @Override
  protected LoadMoreRecyclerAdapter<ArticleListEntity> createAdapter() {
    MyFollowedArticleAdapter adapter = new MyFollowedArticleAdapter(this);
    // The adapter receives the same user id that the requests use.
    adapter.setUserId(userId);
    return adapter;
  }

  @Override
  protected Type getDataType() {
    return new TypeToken<BaseResponseListEntity<ArticleListEntity>>() {
    }.getType();
  }

  @Override
  protected boolean shouldPersistData() {
    // Opts out of the base class's data persistence for this list.
    return false;
  }

  public static class ArticleRefreshEvent extends Message2 {
    public static final int WHAT_REFRESH_ARTICLE = 9002;

    public ArticleRefreshEvent(int what) {
      super(what);
    }
  }
}
