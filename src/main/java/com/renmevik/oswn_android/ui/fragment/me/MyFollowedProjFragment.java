/*
 * Shows the followed items of the user given in the arguments, split by requestCatalog into
 * CATALOG_PROJECT and CATALOG_GROUP lists. The catalog sets the cache key and the adapter's list
 * type, and it steers updatePageIndex. Pages for CATALOG_PROJECT come from getAttentionProjects
 * for userId. Only CATALOG_PROJECT rows respond to a tap, and they open through
 * AppRouter.openGroup. While its view exists the fragment listens on EventBus, and a
 * ProjectListFragment refresh event resets the adapter and empty layout.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectListItemEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFollowedProjAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectListFragment;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的专题和项目
 */
public class MyFollowedProjFragment extends BaseListFragment<ProjectListItemEntity>
    implements ActionSheet.OnActionSheetListener {
  /**
   * 我关注的专题
   */
  public static final int CATALOG_PROJECT = 32;

  /**
   * 我关注的项目
   */
  public static final int CATALOG_GROUP = 33;

  /**
   * One cache key per catalog, assigned to mCacheKey in initData.
   */
  public static final String CACHE_KEY_PROJECT = "cache_my_follow_proj";
  public static final String CACHE_KEY_GROUP = "cache_my_follow_group";

  private String userId;

  /**
   * 请求类别
   *
   * @see #CATALOG_GROUP
   * @see #CATALOG_PROJECT
   */
  public int requestCatalog;

  /**
   * One page counter per catalog, each starting at 1.
   */
  int projPage = 1;
  int groupPage = 1;

  @Override
  protected void updatePageIndex(int why) {
    super.updatePageIndex(why);
    switch (requestCatalog) {
      case CATALOG_PROJECT:
        // A why of 0 resets projPage to 1; any other value advances it, e.g. 1 becomes 2.
        if (why == 0) {
          projPage = 1;
        } else {
          projPage += 1;
        }
        ApiRequests2.getAttentionProjects(userId, projPage).setListener(mHttpCallback).execute();
        break;
      case CATALOG_GROUP:
        if (why == 0) {
          groupPage = 1;
        } else {
          groupPage += 1;
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onLoadError() {
    // A failed load-more past page 1 steps projPage back so the retry requests the same page.
    if (!mIsRefreshing && projPage > 1) {
      projPage -= 1;
    }
    super.onLoadError();
  }

  @Override
  protected void readArguments(Bundle args) {
    super.readArguments(args);
    // The catalog defaults to CATALOG_PROJECT when absent; userId stays null if its argument is
    // missing.
    requestCatalog = args.getInt("bundle_key_request_catalog", CATALOG_PROJECT);
    userId = args.getString("intent_key_user_id");
  }

  @Override
  public void initData() {
    // The key is chosen before super.initData; an unknown catalog gets null.
    switch (requestCatalog) {
      case CATALOG_PROJECT:
        mCacheKey = CACHE_KEY_PROJECT;
        break;
      case CATALOG_GROUP:
        mCacheKey = CACHE_KEY_GROUP;
        break;
      default:
        mCacheKey = null;
        break;
    }
    super.initData();
  }

  /**
   * Required by OnActionSheetListener; a selection does nothing here.
   */
  @Override
  public void onItemClick(ActionSheet owner, int index, @NonNull Object tag) {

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
  protected void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    // The saved catalog replaces the argument value after recreation.
    requestCatalog = savedInstanceState.getInt("bundle_key_request_catalog", CATALOG_PROJECT);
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
    // A CATALOG_GROUP tap does nothing; a CATALOG_PROJECT tap opens the group by the item's id,
    // unless the position has no item.
    if (requestCatalog == CATALOG_PROJECT) {
      ProjectListItemEntity item = mAdapter.getItem(position);
      if (item == null) {
        return;
      }
      AppRouter.openGroup(item.getId());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(ProjectListFragment.RefreshEvent event) {
    // The event is matched by its what value (9003), so this must stay equal to what the
    // sender posts.
    if (event.what == ProjectListFragment.RefreshEvent.WHAT_REFRESH) {
      // Passes these state values to the base adapter and empty layout rather than reloading.
      mAdapter.setState(1, true);
      mEmptyLayout.setErrorType(3);
    }
  }

  @Override
  protected LoadMoreRecyclerAdapter<ProjectListItemEntity> createAdapter() {
    MyFollowedProjAdapter adapter = new MyFollowedProjAdapter(this);
    // The adapter gets the same catalog and userId that the requests use.
    adapter.setListType(requestCatalog);
    adapter.setUserId(userId);
    return adapter;
  }

  @Override
  protected Type getDataType() {
    return new TypeToken<BaseResponseListEntity<ProjectListItemEntity>>() {
    }.getType();
  }

  @Override
  protected boolean shouldPersistData() {
    // Opts out of the base class's data persistence for this list.
    return false;
  }

  @Override
  protected Class<ProjectListItemEntity> getDataClass() {
    return ProjectListItemEntity.class;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saved under the key that readArguments and restoreState read back.
    outState.putInt("bundle_key_request_catalog", requestCatalog);
  }
}
