package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.activity.message.MyTodoDetailActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyHandledListeAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

/**
 * 我已处理的事项列表
 *
 */
public class MyHandledListFragment extends BaseRecyclerViewFragment<ProjScheduleEntity> {

    public static final String CACHE_MY_MESSAGE_HANDLED = "cache_my_message_handled";

    private int page;

    @Override
    protected LoadMoreRecyclerAdapter<ProjScheduleEntity> getRecyclerAdapter() {
        return new MyHandledListeAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjScheduleEntity>>() {
        }.getType();
    }

    @Override
    public void initData() {
        // Set before super.initData(), so the base setup sees this cache name.
        CACHE_NAME = CACHE_MY_MESSAGE_HANDLED;
        super.initData();
    }

    @Override
    protected void requestData(int mode) {
        super.requestData(mode);
        // Mode 0 restarts at page 1, and other modes take the next page.
        if (mode == 0) {
            page = 1;
        } else {
            page++;
        }
        BusinessRequest request = BusinessRequestFactory.getMyHandledList(page);
        request.setCallback(mCallback);
        request.execute();

    }

    @Override
    protected void onRequestError() {
        // Only a failed load-more past page 1 is rolled back: a failure on page 4 leaves 3, so the
        // retry asks for 4 again.
        if (!isRefreshing && page > 1) {
            page--;
        }
        super.onRequestError();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        ProjScheduleEntity projScheduleEntity = mAdapter.getItem(position);
        Intent todoIntent = new Intent();
        // The whole entity goes into the intent, so ProjScheduleEntity must be a type that
        // putExtra accepts, Serializable or Parcelable.
        todoIntent.putExtra(MyTodoDetailActivity.INTENT_KEY_TODO_DATA, projScheduleEntity);
        ActivityRouter.getInstance().startActivity(".ui.activity.message.MyTodoDetail", todoIntent);
    }
}
