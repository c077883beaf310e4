/*
 * Shows one of three paged favorites lists: projects, articles or events, chosen by
 * requestCatalog. The catalog comes from the arguments or from saved state. It picks the cache key
 * in initData and the adapter's view type, and decides which request updatePageIndex sends and how
 * item clicks are routed. Each catalog keeps its own page counter, which updatePageIndex advances
 * and onLoadError steps back after a failed load. While its view exists the fragment is registered
 * on the default EventBus, so a posted RefreshEvent reloads the list and a RefreshDataEvent resets
 * the adapter and empty layout.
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
import com.renmevik.oswn_android.bean.response.HotDocEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFavoriteAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏,包括专题、文章、活动
 */
public class MyFavoriteFragment extends BaseListFragment<HotDocEntity> {

  /**
   * One cache key per catalog, assigned to mCacheKey in initData, so the three lists are cached
   * apart.
   */
  public static final String CACHE_KEY_RESULT = "cache_my_favorite_result";
  public static final String CACHE_KEY_ARTICLE = "cache_my_favorite_article";
  public static final String CACHE_KEY_EVENT = "cache_my_favorite_event";

  /**
   * Catalog codes read under bundle_key_request_catalog; createAdapter also hands them to the
   * adapter as its view type.
   */
  public static final int CATALOG_RESULT = 48;
  public static final int CATALOG_ARTICLE = 49;
  public static final int CATALOG_EVENT = 50;

  public int requestCatalog;


  /**
   * Each catalog has its own page counter, starting at 1; only the counter of the current catalog
   * is read or changed.
   */
  int resultPage = 1;
  int articlePage = 1;
  int eventPage = 1;

  @Override
  protected void updatePageIndex(int why) {
    super.updatePageIndex(why);
    // A catalog outside the three codes matches no case, so no request is sent.
    switch (requestCatalog) {
      case CATALOG_RESULT:
        // A why of 0 starts over at page 1; any other value asks for the next page, e.g.
        // resultPage 2 becomes 3 and page 3 is requested.
        if (why == 0) {
          resultPage = 1;
        } else {
          resultPage += 1;
        }
        ApiRequests2.getFavoriteProjects(resultPage).setListener(mHttpCallback).execute();
        break;
      case CATALOG_ARTICLE:
        if (why == 0) {
          articlePage = 1;
        } else {
          articlePage += 1;
        }
        ApiRequests2.getFavoriteArticles(articlePage).setListener(mHttpCallback).execute();
        break;
      case CATALOG_EVENT:
        if (why == 0) {
          eventPage = 1;
        } else {
          eventPage += 1;
        }
        // Unlike the other two catalogs, events are fetched for the signed-in user's id taken from
        // SessionManager.
        ApiRequests2.getAttentionActiInfos(SessionManager.getInstance().getUserId(), eventPage)
            .setListener(mHttpCallback).execute();
        break;
    }
  }

  @Override
  protected void onLoadError() {
    // After a failed load-more, the page advanced in updatePageIndex is stepped back so the retry
    // asks for the same page, e.g. a failed page 3 leaves 2; Math.max keeps it at 1 or more, and a
    // failed refresh leaves the counter alone.
    if (!mIsRefreshing) {
      switch (requestCatalog) {
        case CATALOG_RESULT:
          resultPage = Math.max(1, resultPage - 1);
          break;
        case CATALOG_ARTICLE:
          articlePage = Math.max(1, articlePage - 1);
          break;
        case CATALOG_EVENT:
          eventPage = Math.max(1, eventPage - 1);
          break;
      }
    }
    super.onLoadError();
  }

  @Override
  protected void readArguments(Bundle args) {
    super.readArguments(args);
    // Falls back to CATALOG_RESULT when the argument is absent.
    requestCatalog = args.getInt("bundle_key_request_catalog", CATALOG_RESULT);
  }

  @Override
  public void initData() {
    // The key is set before super.initData so the base class works with this catalog's cache; an
    // unknown catalog gets null.
    switch (requestCatalog) {
      case CATALOG_RESULT:
        mCacheKey = CACHE_KEY_RESULT;
        break;
      case CATALOG_ARTICLE:
        mCacheKey = CACHE_KEY_ARTICLE;
        break;
      case CATALOG_EVENT:
        mCacheKey = CACHE_KEY_EVENT;
        break;
      default:
        mCacheKey = null;
        break;
    }
    super.initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The guard stops a second registration when the view is created again for the same fragment,
    // which EventBus would reject.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    // The catalog saved by onSaveInstanceState replaces the one read from the arguments.
    requestCatalog = savedInstanceState.getInt("bundle_key_request_catalog", CATALOG_RESULT);
  }

  @Override
  public void onDestroyView() {
    // Paired with the registration in onCreateView, so events stop reaching a fragment that has no
    // view.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onItemClick(int position, long itemId) {
    super.onItemClick(position, itemId);
    // Returns early when the adapter has no item at that position.
    HotDocEntity item = mAdapter.getItem(position);
    if (item == null) {
      return;
    }
    // Project rows open by getProId, while article and event rows open by getId.
    if (requestCatalog == CATALOG_RESULT) {
      AppRouter.openGroup(item.getProId());
    } else if (requestCatalog == CATALOG_ARTICLE) {
      AppRouter.openArticle(item.getId());
    } else if (requestCatalog == CATALOG_EVENT) {
      AppRouter.openEvent(item.getId());
    }

  }

  /**
   * Runs on the main thread; only the WHAT_REFRESH code reloads, through reloadData, which calls
   * the base refresh().
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(MyFavoriteFragment.RefreshEvent event) {
    //刷新当前 Fragment
    if (event.what == MyFavoriteFragment.RefreshEvent.WHAT_REFRESH) {
      reloadData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshData(MyFavoriteFragment.RefreshDataEvent event) {
    if (event.what == MyFavoriteFragment.RefreshDataEvent.WHAT_REFRESH_DATA) {
      // Passes these state values straight to the base adapter and empty layout instead of
      // reloading.
      mAdapter.setState(1, true);
      mEmptyLayout.setErrorType(3);
    }
  }


  @Override
  protected LoadMoreRecyclerAdapter<HotDocEntity> createAdapter() {
    MyFavoriteAdapter adapter = new MyFavoriteAdapter(this);
    // The view type lets the adapter render rows for the current catalog.
    adapter.setViewType(requestCatalog);
    return adapter;
  }

  @Override
  protected Type getDataType() {
    // The anonymous TypeToken subclass keeps the generic list type, so Gson can parse the response
    // into HotDocEntity items.
    return new TypeToken<BaseResponseListEntity<HotDocEntity>>() {
    }.getType();
  }

  private void reloadData() {
    refresh();
  }

  @Override
  protected Class<HotDocEntity> getDataClass() {
    return HotDocEntity.class;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saved under the same key that readArguments and restoreState read.
    outState.putInt("bundle_key_request_catalog", requestCatalog);
  }

  /**
   * Posted on EventBus to make this fragment reload; RefreshWhat has source retention only, so it
   * does no checking at run time.
   */
  public static class RefreshEvent extends Message2 {
    public static final int WHAT_REFRESH = 0x01;

    public RefreshEvent(@RefreshWhat int what) {
      super(what);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshWhat {
    }
  }

  /**
   * The WHAT_REFRESH_DATA code makes refreshData reset the adapter and empty layout rather than
   * reload.
   */
  public static class RefreshDataEvent extends Message2 {
    public static final int WHAT_REFRESH_DATA = 9005;

    public RefreshDataEvent(int what) {
      super(what);
    }
  }

}
