/*
 * Shows the paged to-do list fetched by getTodoList and cached under CACHE_KEY_HANDLED.
 * updatePageIndex resets or advances handledPage, and onLoadError steps it back after a failed
 * load-more. A tap sends the whole tapped ProjScheduleEntity to the to-do detail screen through
 * ActivityRouter.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.message.MyTodoDetailActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyHandledListeAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;

/**
 * 消息列表8-待办 -已办
 */
public class MyHandledFragment extends BaseListFragment<ProjScheduleEntity> {

  public static final String CACHE_KEY_HANDLED = "cache_my_message_handled";

  /**
   * Starts at 0, but the first load, reset or not, sets it to 1 before any request.
   */
  private int handledPage;

  @Override
  protected void updatePageIndex(int why) {
    super.updatePageIndex(why);
    // A why of 0 requests page 1; any other value requests the next page.
    if (why == 0) {
      handledPage = 1;
    } else {
      handledPage += 1;
    }
    ApiRequests2.getTodoList(handledPage).setListener(mHttpCallback).execute();
  }

  @Override
  protected void onLoadError() {
    // A failed load-more past page 1 is stepped back, e.g. from 4 to 3, so the same page is
    // retried.
    if (!mIsRefreshing && handledPage > 1) {
      handledPage -= 1;
    }
    super.onLoadError();
  }

  @Override
  public void initData() {
    mCacheKey = CACHE_KEY_HANDLED;
    super.initData();
  }

  @Override
  public void onItemClick(int position, long itemId) {
    super.onItemClick(position, itemId);
    ProjScheduleEntity item = mAdapter.getItem(position);
    Intent intent = new Intent();
    // The item goes into the intent under the detail activity's key, and ActivityRouter starts the
    // screen named by the route string.
    intent.putExtra(MyTodoDetailActivity.INTENT_KEY_TODO_DATA, item);
    ActivityRouter.getInstance().startActivity(".ui.activity.message.MyTodoDetail", intent);
  }

  @Override
  protected Type getDataType() {
    return new TypeToken<BaseResponseListEntity<ProjScheduleEntity>>() {
    }.getType();
  }

  @Override
  protected LoadMoreRecyclerAdapter<ProjScheduleEntity> createAdapter() {
    return new MyHandledListeAdapter(this);
  }

}
