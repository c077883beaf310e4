/*
 * Shows a paged list of people in one of three modes, chosen by the followDataType string: users
 * who follow the given user, users that user follows, or signed writers. The mode picks the cache
 * key, the request and the page counter, and it is passed to the adapter together with the
 * fromHome flag. Tapping a row opens that person's user center. While its view exists the fragment
 * listens on EventBus: a login event always refreshes the list, and a score update refreshes it
 * only in my_follow mode.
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
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.MyFollowedPeopleActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFollowerListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的人
 */
public class MyFollowedPeopleFragment extends BaseListFragment<ProjectMembersInfo> {

  public static final String CACHE_KEY_MY_FOLLOWED = "cache_my_followed";
  public static final String CACHE_KEY_FOLLOW_ME = "cache_follow_me";
  public static final String CACHE_KEY_SINGING_WRITER = "cache_singing_writer";

  /**
   * A mode string from the arguments. A switch on a null String throws NullPointerException, so
   * readArguments must have supplied it before initData or updatePageIndex runs.
   */
  private String followDataType;
  private String userId;
  /**
   * Holds the adapter built in createAdapter so that onItemClick can look up items.
   */
  private MyFollowerListAdapter adapter;
  private boolean fromHome;

  /**
   * One page counter per mode, each starting at 1.
   */
  private int followMePage = 1;
  private int myFollowPage = 1;
  private int signingWriterPage = 1;

  @Override
  protected void updatePageIndex(int why) {
    super.updatePageIndex(why);
    // A why of 0 resets the current mode's counter to 1 and any other value advances it; an
    // unknown mode sends no request.
    switch (followDataType) {
      case "follow_me":
        if (why == 0) {
          followMePage = 1;
        } else {
          followMePage += 1;
        }
        ApiRequests2.getFollowers(userId, followMePage).setListener(mHttpCallback).execute();
        break;
      case "my_follow":
        if (why == 0) {
          myFollowPage = 1;
        } else {
          myFollowPage += 1;
        }
        ApiRequests2.getAttentionUsers(userId, myFollowPage).setListener(mHttpCallback).execute();
        break;
      case "signing_writer":
        if (why == 0) {
          signingWriterPage = 1;
        } else {
          signingWriterPage += 1;
        }
        // The signed-writers request takes only the page, not userId.
        ApiRequests2.getSignedWriters(signingWriterPage).setListener(mHttpCallback).execute();
        break;
    }
  }

  @Override
  protected void onLoadError() {
    // A failed load-more steps the current mode's counter back, never below 1, so the same page is
    // requested again.
    if (!mIsRefreshing) {
      switch (followDataType) {
        case "follow_me":
          followMePage = Math.max(1, followMePage - 1);
          break;
        case "my_follow":
          myFollowPage = Math.max(1, myFollowPage - 1);
          break;
        case "signing_writer":
          signingWriterPage = Math.max(1, signingWriterPage - 1);
          break;
      }
    }
    super.onLoadError();
  }

  @Override
  protected void readArguments(Bundle args) {
    super.readArguments(args);
    followDataType = args.getString(MyFollowedPeopleActivity.INTENT_KEY_FOLLOW_DATA_TYPE);
    userId = args.getString("intent_key_user_id");
    // getBoolean returns false when the flag is absent.
    fromHome = args.getBoolean("isFromHome");
  }

  @Override
  public void initData() {
    // The cache key is chosen before super.initData; an unknown mode gets null.
    switch (followDataType) {
      case "follow_me":
        mCacheKey = CACHE_KEY_FOLLOW_ME;
        break;
      case "my_follow":
        mCacheKey = CACHE_KEY_MY_FOLLOWED;
        break;
      case "signing_writer":
        mCacheKey = CACHE_KEY_SINGING_WRITER;
        break;
      default:
        mCacheKey = null;
        break;
    }
    super.initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onItemClick(int position, long itemId) {
    super.onItemClick(position, itemId);
    ProjectMembersInfo item = adapter.getItem(position);
    if (item == null) {
      return;
    }
    // Opens the user center by the tapped person's user id.
    AppRouter.openUserCenter(item.getUserId());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(MeFragment.ScoreEvent event) {
    // A score update reloads only the my_follow list; the other modes ignore it.
    if (event.what == MeFragment.ScoreEvent.WHAT_SCORE_UPDATE) {
      switch (followDataType) {
        case "my_follow":
          refresh();
          break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void userLogin(LoginHelper.LoginEvent event) {
    // Any login event whose what is 1 reloads the list.
    if (event.what == 1) {
      refresh();
    }
  }


  @Override
  protected LoadMoreRecyclerAdapter<ProjectMembersInfo> createAdapter() {
    // The adapter gets the mode, operate controls switched on, and the fromHome flag, all read in
    // readArguments.
    adapter = new MyFollowerListAdapter(this);
    adapter.setType(followDataType);
    adapter.setShowOperate(true);
    adapter.setFromMeState(fromHome);
    return adapter;
  }

  @Override
  protected Type getDataType() {
    return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
    }.getType();
  }

  @Override
  protected boolean shouldPersistData() {
    return false;
  }

  @Override
  protected Class<ProjectMembersInfo> getDataClass() {
    return ProjectMembersInfo.class;
  }

  /**
   * An event whose what code is WHAT_REFRESH_PEOPLE.
   */
  public static class PeopleRefreshEvent extends Message2 {
    public static final int WHAT_REFRESH_PEOPLE = 9006;

    public PeopleRefreshEvent(int what) {
      super(what);
    }
  }
}
